package app.compat

import kotlin.collections.j_2
import kotlin.random.Random
import kotlin.random.b_2

open class SuppressionHelper {

  /**
   * Does nothing when addSuppressedMethod is null, so callers need no check of their own.
   */
  open fun addSuppressed(cause: Throwable, exception: Throwable) {
    AddSuppressed.run {
      addSuppressedMethod?.invoke(cause, exception)
    }
  }

  open fun newRandom(): Random {
    return b_2()
  }

  /**
   * Lazy holder of Throwable's addSuppressed and getSuppressed methods, looked up by reflection.
   * Either may be null when the method is not found.
   */
  object AddSuppressed {

    @JvmField
    val addSuppressedMethod = Throwable::class.java.methods.find {
      it.name == "addSuppressed" &&
          j_2.Q(it.parameterTypes) == Throwable::class.java
    }

    @JvmField
    val getSuppressedMethod = Throwable::class.java.methods.find {
      it.name == "getSuppressed"
    }
  }
}
