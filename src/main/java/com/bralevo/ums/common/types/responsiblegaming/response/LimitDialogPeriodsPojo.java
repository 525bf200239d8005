package com.bralevo.ums.common.types.responsiblegaming.response;

import com.bralevo.core.common.types.api.IData;
import java.util.List;

/**
 * The periods a limit dialog offers, and the one selected by default.
 */
public class LimitDialogPeriodsPojo implements IData {

    private static final long serialVersionUID = 1L;

    public List<Long> values;
    public Long defaultValue;

    public List<Long> getValues() {
        return values;
    }

    public Long getDefaultValue() {
        return defaultValue;
    }

    public void setValues(List<Long> values) {
        this.values = values;
    }

    public void setDefaultValue(Long defaultValue) {
        this.defaultValue = defaultValue;
    }

    @Override
    public String toString() {
        return "LimitDialogPeriodsPojo [values=" + values + ", defaultValue=" + defaultValue + "]";
    }
}
