/*
 * Stand-in for the Baidu Map SDK's ReverseGeoCodeResult (com.baidu.mapapi.search.geocode, not
 * served in a support-library form): the address parts GeoCoder made for a position.
 */
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
    /** The parts of an address. */
    public static class AddressComponent {
        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }

    final AddressComponent addressDetail = new AddressComponent();

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }
}
