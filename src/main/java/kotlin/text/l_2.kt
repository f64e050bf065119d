package kotlin.text

import functions.Transform
import java.io.IOException
import kotlin.jvm.internal.g0_2

/**
 * Static entry points that forward to the string helper classes.
 */
class l_2 : v_2() {
    companion object {
        @JvmStatic
        fun A(string: String?, other: String?, flag: Boolean): Boolean = t_2.A(string, other, flag)

        /**
         * The mask and marker pairs here and below are passed on untouched, and their meaning lies
         * with the target.
         */
        @JvmStatic
        fun B(string: String?, other: String?, index: Int, flag: Boolean, mask: Int, marker: Any?): Boolean =
            t_2.B(string, other, index, flag, mask, marker)

        @JvmStatic
        fun C(string: String?, other: String?, flag: Boolean, mask: Int, marker: Any?): Boolean =
            t_2.C(string, other, flag, mask, marker)

        /**
         * Forwarders are ordered by name, not by target. t_2, StringsKt__StringsKt,
         * StringsKt__IndentKt, r_2, s_2, m_2 and v_2 are interleaved, so check each body before
         * moving or renaming one.
         */
        @JvmStatic
        fun E0(string: String?, char: Char, other: String?, mask: Int, marker: Any?): String? =
            StringsKt__StringsKt.E0(string, char, other, mask, marker)

        @JvmStatic
        fun F(sequence: CharSequence?, other: CharSequence?, flag: Boolean): Boolean =
            StringsKt__StringsKt.F(sequence, other, flag)

        @JvmStatic
        fun F0(string: String?, other: String?, third: String?, mask: Int, marker: Any?): String? =
            StringsKt__StringsKt.F0(string, other, third, mask, marker)

        @JvmStatic
        fun G(sequence: CharSequence?, char: Char, flag: Boolean, mask: Int, marker: Any?): Boolean =
            StringsKt__StringsKt.G(sequence, char, flag, mask, marker)

        @JvmStatic
        fun G0(string: String?, char: Char, other: String?): String? =
            StringsKt__StringsKt.G0(string, char, other)

        @JvmStatic
        fun H(sequence: CharSequence?, other: CharSequence?, flag: Boolean, mask: Int, marker: Any?): Boolean =
            StringsKt__StringsKt.H(sequence, other, flag, mask, marker)

        @JvmStatic
        fun H0(string: String?, char: Char, other: String?, mask: Int, marker: Any?): String? =
            StringsKt__StringsKt.H0(string, char, other, mask, marker)

        @JvmStatic
        fun K(sequence: CharSequence?, char: Char, flag: Boolean, mask: Int, marker: Any?): Boolean =
            StringsKt__StringsKt.K(sequence, char, flag, mask, marker)

        @JvmStatic
        fun K0(string: String?, char: Char, other: String?, mask: Int, marker: Any?): String? =
            StringsKt__StringsKt.K0(string, char, other, mask, marker)

        @JvmStatic
        fun L0(string: String?, other: String?, third: String?, mask: Int, marker: Any?): String? =
            StringsKt__StringsKt.L0(string, other, third, mask, marker)

        @JvmStatic
        fun N0(string: String?, other: String?, third: String?, mask: Int, marker: Any?): String? =
            StringsKt__StringsKt.N0(string, other, third, mask, marker)

        /**
         * O returns a plain Int and R0 a plain Char, so neither can hand null back to the caller.
         */
        @JvmStatic
        fun O(sequence: CharSequence?): Int = StringsKt__StringsKt.O(sequence)

        @JvmStatic
        fun O0(sequence: CharSequence?): CharSequence? = StringsKt__StringsKt.O0(sequence)

        /**
         * P0, Q0, R0 and S0 name v_2 explicitly, even though v_2 is also this class's superclass.
         */
        @JvmStatic
        fun P0(string: String?, number: Int): String? = v_2.P0(string, number)

        @JvmStatic
        fun Q(sequence: CharSequence?, string: String?, index: Int, flag: Boolean): Int =
            StringsKt__StringsKt.Q(sequence, string, index, flag)

        @JvmStatic
        fun Q0(string: String?, number: Int): String? = v_2.Q0(string, number)

        @JvmStatic
        fun R0(sequence: CharSequence?): Char = v_2.R0(sequence)

        @JvmStatic
        fun S0(string: String?, number: Int): String? = v_2.S0(string, number)

        @JvmStatic
        fun T(sequence: CharSequence?, char: Char, index: Int, flag: Boolean, mask: Int, marker: Any?): Int =
            StringsKt__StringsKt.T(sequence, char, index, flag, mask, marker)

        @JvmStatic
        fun U(sequence: CharSequence?, string: String?, index: Int, flag: Boolean, mask: Int, marker: Any?): Int =
            StringsKt__StringsKt.U(sequence, string, index, flag, mask, marker)

        @JvmStatic
        fun Z(sequence: CharSequence?, char: Char, index: Int, flag: Boolean, mask: Int, marker: Any?): Int =
            StringsKt__StringsKt.Z(sequence, char, index, flag, mask, marker)

        @JvmStatic
        @Throws(IOException::class)
        fun a(appendable: Appendable?, value: Any?, transform: Transform?) {
            m_2.a(appendable, value, transform)
        }

        @JvmStatic
        fun a0(sequence: CharSequence?, string: String?, index: Int, flag: Boolean, mask: Int, marker: Any?): Int =
            StringsKt__StringsKt.a0(sequence, string, index, flag, mask, marker)

        @JvmStatic
        fun f(string: String?): String? = StringsKt__IndentKt.f(string)

        @JvmStatic
        fun f0(string: String?, number: Int, char: Char): String? = StringsKt__StringsKt.f0(string, number, char)

        @JvmStatic
        fun h(string: String?, other: String?, mask: Int, marker: Any?): String? =
            StringsKt__IndentKt.h(string, other, mask, marker)

        /**
         * i, j and l return nullable results, so Java callers receive a Double, Integer or Long
         * that may be null.
         */
        @JvmStatic
        fun i(string: String?): Double? = r_2.i(string)

        @JvmStatic
        fun j(string: String?): Int? = s_2.j(string)

        @JvmStatic
        fun l(string: String?): Long? = s_2.l(string)

        @JvmStatic
        fun l0(string: String?, sequence: CharSequence?): String? = StringsKt__StringsKt.l0(string, sequence)

        @JvmStatic
        fun m0(string: String?, sequence: CharSequence?): String? = StringsKt__StringsKt.m0(string, sequence)

        @JvmStatic
        fun n(string: String?, other: String?, flag: Boolean): Boolean = t_2.n(string, other, flag)

        @JvmStatic
        fun n0(string: String?, sequence: CharSequence?): String? = StringsKt__StringsKt.n0(string, sequence)

        @JvmStatic
        fun o(string: String?, other: String?, flag: Boolean, mask: Int, marker: Any?): Boolean =
            t_2.o(string, other, flag, mask, marker)

        @JvmStatic
        fun p(string: String?, other: String?, flag: Boolean): Boolean = t_2.p(string, other, flag)

        /**
         * Returns a Comparator<*>?, so callers must cast before comparing.
         */
        @JvmStatic
        fun q(instance: g0_2?): Comparator<*>? = t_2.q(instance)

        @JvmStatic
        fun r(sequence: CharSequence?): Boolean = t_2.r(sequence)

        /**
         * s and t share their first six parameters, and t adds the mask and marker pair. Keep the
         * two in step when changing either.
         */
        @JvmStatic
        fun s(string: String?, index: Int, other: String?, otherIndex: Int, number: Int, flag: Boolean): Boolean =
            t_2.s(string, index, other, otherIndex, number, flag)

        @JvmStatic
        fun t(
            string: String?,
            index: Int,
            other: String?,
            otherIndex: Int,
            number: Int,
            flag: Boolean,
            mask: Int,
            marker: Any?
        ): Boolean = t_2.t(string, index, other, otherIndex, number, flag, mask, marker)

        /**
         * t0 and u0 return List<*>?, so element types are unchecked for callers.
         */
        @JvmStatic
        fun t0(sequence: CharSequence?, chars: CharArray?, flag: Boolean, number: Int, mask: Int, marker: Any?): List<*>? =
            StringsKt__StringsKt.t0(sequence, chars, flag, number, mask, marker)

        @JvmStatic
        fun u(sequence: CharSequence?, number: Int): String? = t_2.u(sequence, number)

        /**
         * Array<out String?> accepts both Array<String> and Array<String?>.
         */
        @JvmStatic
        fun u0(
            sequence: CharSequence?,
            strings: Array<out String?>?,
            flag: Boolean,
            number: Int,
            mask: Int,
            marker: Any?
        ): List<*>? = StringsKt__StringsKt.u0(sequence, strings, flag, number, mask, marker)

        @JvmStatic
        fun x(string: String?, char: Char, otherChar: Char, flag: Boolean, mask: Int, marker: Any?): String? =
            t_2.x(string, char, otherChar, flag, mask, marker)

        @JvmStatic
        fun y(string: String?, other: String?, third: String?, flag: Boolean, mask: Int, marker: Any?): String? =
            t_2.y(string, other, third, flag, mask, marker)

        @JvmStatic
        fun z(string: String?, other: String?, index: Int, flag: Boolean): Boolean =
            t_2.z(string, other, index, flag)

        @JvmStatic
        fun z0(sequence: CharSequence?, char: Char, flag: Boolean, mask: Int, marker: Any?): Boolean =
            StringsKt__StringsKt.z0(sequence, char, flag, mask, marker)
    }
}
