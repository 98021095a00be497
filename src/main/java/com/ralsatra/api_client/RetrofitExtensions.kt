/*
 * Turns plain values, files and string arrays into multipart pieces for Retrofit upload calls.
 * Numbers go through toString before being wrapped as form fields. File parts carry the given
 * media type and the file's own name. The array and map helpers build indexed field names.
 */
package com.ralsatra.api_client

import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Utility functions for preparing POST request payload
 **/
fun createFieldPart(field: String): RequestBody {
    return RequestBody.create(MultipartBody.FORM, field)
}

fun createFieldPart(field: Int): RequestBody {
    return RequestBody.create(MultipartBody.FORM, field.toString())
}

fun createFieldPart(field: Long): RequestBody {
    return RequestBody.create(MultipartBody.FORM, field.toString())
}

fun createFieldPart(field: Float): RequestBody {
    return RequestBody.create(MultipartBody.FORM, field.toString())
}

fun createFieldPart(field: Double): RequestBody {
    return RequestBody.create(MultipartBody.FORM, field.toString())
}

fun createImagePart(key: String, path: String): MultipartBody.Part = createFilePart(key, path, "image/*")

fun createVideoPart(key: String, path: String): MultipartBody.Part = createFilePart(key, path, "video/*")

fun createPdfPart(key: String, path: String): MultipartBody.Part = createFilePart(key, path, "application/pdf")

/**
 * Keys the map by (indexed name, body) pairs and keeps each original index and value. For key
 * "tags" and ["a", "b"], the names are "tags[0]" and "tags[1]".
 */
fun createArrayPart(key: String, value: Array<String>): Map<Pair<String, RequestBody>, IndexedValue<String>> {
    return value.withIndex().associateBy {
        Pair("$key[${it.index}]", createFieldPart(it.value))
    }
}

/**
 * For key "opts" and the entry 3 to "x", the name is "opts[3][value]". Output follows the map's
 * iteration order.
 */
private fun createMapPart(key: String, values: Map<Int, String>): List<Pair<String, RequestBody>> {
    return values.map {
        Pair("$key[${it.key}][value]", createFieldPart(it.value))
    }
}

fun createFilePart(key: String, path: String, mediaType: String): MultipartBody.Part {
    val file = File(path)
    // An unparsable media type gives a body with no content type. The file is read only when the
    // body is written, so a missing file fails at send time rather than here.
    val requestBody = file.asRequestBody(mediaType.toMediaTypeOrNull())
    return MultipartBody.Part.createFormData(key, file.name, requestBody)
}
