// Stand-in for the luma library's result type (its code is in the absent libluma).
package id.vida.algos.luma

class LuminanceResult
