// Stand-in for Compressor's Kotlin entry `concrete { }` (me.shouheng.compress): configures and
// returns the concrete strategy.
package me.shouheng.compress

fun Compress.concrete(init: Concrete.() -> Unit): Concrete = Concrete(this).apply(init)
