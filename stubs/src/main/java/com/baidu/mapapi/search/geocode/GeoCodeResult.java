/*
 * Stand-in for the Baidu Map SDK's GeoCodeResult (com.baidu.mapapi.search.geocode, not served in
 * a support-library form): the result type of forward geocoding, which the stand-in never
 * performs; it exists for OnGetGeoCoderResultListener's signature.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
