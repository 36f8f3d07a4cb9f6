package com.hjq.http.bean

/**
 * The countries a user can withdraw in.
 */
class CountryListBean {
    var countries: List<CountriesMessage> = ArrayList()

    class CountriesMessage {
        var countryName = ""
        var currencyCode = ""
        var nationalFlagUrl = ""
        var countryCode = ""
        var channelLinks: List<String> = ArrayList()
    }
}
