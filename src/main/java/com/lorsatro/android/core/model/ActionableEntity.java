package com.lorsatro.android.core.model;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Map;

/**
 * Represents the data associated with an action, such as a URL or a product.
 */
@JsonSerialize(using = ActionableEntitySerializer.class)
@JsonDeserialize(using = ActionableEntityDeserializer.class)
public interface ActionableEntity  extends LorsaTroObject {
    /**
     * @return url type entities may have a description
     */
    String getDescription();

    /**
     * @return Enables defining of custom parameters in actionable entities.
     */
    Map<String, Object> getExtraParameters();

    /**
     * @return product type entities may use this parameter to specify a unit of measurement
     */
    String getMeasurement();

    /**
     * @return the product's or the url's name
     */
    String getName();

    /**
     * @return product type entities may define a quantity
     */
    double getQuantity();

    /**
     * @return the entity's type
     */
    String getType();

    /**
     * @return for URL entities, the URL to visit
     */
    String getURL();
}
