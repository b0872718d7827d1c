package cn.alravio.teldevel.libs.kotlin.time

@PublishedApi
internal typealias ValueTimeMarkReading = Long
