package com.evvitia.workflows.startScreen

// ---------- UI models ----------
enum class MeterType { odometer, hours, none }
