/*
 * Copies a collection's elements into an array by iterating, and tolerates the collection changing
 * size during iteration. Both functions start from an array sized to the reported size, grow it by
 * about half when the iterator yields more, and trim it when it yields fewer. The first returns a
 * new Any? array, or the shared EMPTY array when nothing is read. The second fills the caller's
 * array when it is large enough, or otherwise creates an array of the same component type.
 */
package e.f.b

import java.util.Arrays

/**
 * One zero-length instance is shared by every empty result.
 */
private val EMPTY: Array<Any?> = arrayOfNulls<Any>(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size != 0) {
        val iterator = this.iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any>(size)
            var index = 0
            while (true) {
                val next = index + 1
                result[index] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) {
                        return result
                    }
                    // The collection grew while iterating: enlarge by about half
                    var newSize = next * 3 + 1 ushr 1
                    // Growth example: next=4 gives (4*3+1) ushr 1 = 6. If growth fails to exceed
                    // next, the size is clamped to the cap, or an error is thrown once next has
                    // already reached it.
                    if (newSize <= next) {
                        if (next >= 2147483645) {
                            throw OutOfMemoryError()
                        }
                        newSize = 2147483645
                    }
                    result = Arrays.copyOf(result, newSize)
                } else if (!iterator.hasNext()) {
                    // The collection shrank while iterating: trim to the elements read
                    return Arrays.copyOf(result, next)
                }
                index = next
            }
        }
    }
    return EMPTY
}

@Suppress("UNCHECKED_CAST")
fun <T> Collection<*>.toArray(array: Array<T>): Array<T> {
    val target = array as Array<Any?>
    val size = this.size
    if (size == 0) {
        if (target.size > 0) {
            target[0] = null
        }
        return array
    }
    val iterator = this.iterator()
    if (iterator.hasNext()) {
        // The caller's array is filled in place only if it holds at least size elements.
        var result: Array<Any?> = (if (size <= target.size) target else java.lang.reflect.Array.newInstance(target.javaClass.componentType, size)) as Array<Any?>
        var index = 0
        while (true) {
            val next = index + 1
            result[index] = iterator.next()
            if (next >= result.size) {
                if (!iterator.hasNext()) {
                    return result as Array<T>
                }
                // The collection grew while iterating: enlarge by about half
                var newSize = next * 3 + 1 ushr 1
                if (newSize <= next) {
                    if (next >= 2147483645) {
                        throw OutOfMemoryError()
                    }
                    newSize = 2147483645
                }
                result = Arrays.copyOf(result, newSize)
            } else if (!iterator.hasNext()) {
                if (result === target) {
                    // Mark the end of the elements in the caller's array
                    target[next] = null
                    return array
                }
                return Arrays.copyOf(result, next) as Array<T>
            }
            index = next
        }
    }
    // This is reached when size was nonzero but the iterator was already empty.
    if (target.size > 0) {
        target[0] = null
    }
    return array
}
