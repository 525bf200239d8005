/*
 * Result of a bonus details request. It carries a correlation id, the bonus template and three
 * BonusSpecificInfo slots. The three slots have getters but no setters, so they are set through
 * the public fields. toString prints only the template and the correlation id.
 */
package com.bralevo.core.client.ums.info;

import com.bralevo.core.common.types.api.IInfo;

public class GetBonusDetailsInfo implements IInfo {
    public String correlationId;
    public BonusTemplateDetails bonusTemplate;
    /**
     * Public field with no setter; any of these three slots may be null.
     */
    public BonusSpecificInfo fsbBonusSpecificInfo;
    public BonusSpecificInfo gcbBonusSpecificInfo;
    public BonusSpecificInfo gsbBonusSpecificInfo;

    public GetBonusDetailsInfo() {       
    }
    
    public BonusTemplateDetails getBonusTemplate() {
        return bonusTemplate;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public BonusSpecificInfo getFsbBonusSpecificInfo() {
        return fsbBonusSpecificInfo;
    }

    public BonusSpecificInfo getGcbBonusSpecificInfo() {
        return gcbBonusSpecificInfo;
    }

    public BonusSpecificInfo getGsbBonusSpecificInfo() {
        return gsbBonusSpecificInfo;
    }

    public void setBonusTemplate(BonusTemplateDetails bonusTemplate) {
        this.bonusTemplate = bonusTemplate;
    }
    
    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }
    
    @Override
    public String toString() {
        // The three BonusSpecificInfo fields are left out of this text.
        return "GetBonusDetailsInfo [bonusTemplate=" + bonusTemplate + ", correlationId=" + correlationId + "]";
    }
}
