/*
 * Receives named events, with either a message or a parameter map.
 */
package ai.roo.aws

interface Logger {
    fun log(event: String, message: String)
    fun log(event: String, params: Map<String, String>)
}
