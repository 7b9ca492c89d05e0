/*
 * Empty model for the service screen; it adds no requests of its own.
 */
package com.veltavan.ddf.module.service.model;

import com.veltavan.ddf.module.service.contract.ServiceContract;

public class ServiceModel implements ServiceContract.Model {

}
