/*
 * Vehicle kinds with numeric ids. The ids skip values, so HEAVY_ASSET is 10.
 */
package com.evvitia.api.models

enum class CarType (val id: Int){
   CAR(0),
   ROO_ASSET(1),
   HEAVY_ASSET(10)
}
