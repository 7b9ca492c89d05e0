/*
 * Marker interface that bounds the model type parameter of the base screens.
 */
package com.veltavan.ddf.app;

public interface BaseModel {
}
