/*
 * Empty marker interface extended by the model interfaces; it adds no methods.
 */
package com.lorsatro.android.core.model;

public interface LorsaTroObject
{

}
