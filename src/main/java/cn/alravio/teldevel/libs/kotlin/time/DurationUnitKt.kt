@file:JvmMultifileClass
@file:JvmName("DurationUnitKt")

package cn.alravio.teldevel.libs.kotlin.time
