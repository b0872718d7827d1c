package cn.alravio.teldevel.libs.kotlin.time

internal typealias ValueTimeMarkReading = Long
