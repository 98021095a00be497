package com.ralsatra.inspection.Camera

const val VIDEO_REQUEST_CODE = 21
const val EXTRA_MEDIA_FILE_PATH = "media_file_path"
const val EXTRA_IS_APPROVE = "is_approve"
const val EXTRA_VIDEO_FILE = "video_file"
const val VIDEO_LENGTH_LIMIT_MILLIS = 60000
/**
 * Integer division turns 60000 into 60. Keep the millis limit a whole number of seconds.
 */
const val VIDEO_LENGTH_LIMIT_SECONDS = VIDEO_LENGTH_LIMIT_MILLIS / 1000
