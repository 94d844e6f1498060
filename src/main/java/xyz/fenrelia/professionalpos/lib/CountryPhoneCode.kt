package xyz.fenrelia.professionalpos.lib

import android.content.Context
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

object CountryPhoneCode {
    /**
     * E.164 form for the country of the context's locale, so "0812 3456 7890" and "+62 812-3456-7890"
     * both give "+6281234567890" in Indonesia. A number that can't be parsed is kept as given.
     */
    fun normalizedPhoneNumber(context: Context, phone: String): String {
        @Suppress("DEPRECATION") val country = context.resources.configuration.locale.country
        val util = PhoneNumberUtil.getInstance()
        return try {
            util.format(util.parse(phone, country), PhoneNumberUtil.PhoneNumberFormat.E164)
        } catch (e: NumberParseException) {
            phone
        }
    }
}
