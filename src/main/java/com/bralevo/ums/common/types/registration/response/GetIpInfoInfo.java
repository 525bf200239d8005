/*
 * Carries the outcome of an IP lookup as a country string plus a list of KeyValue pairs. Both are
 * stored and returned as given through public fields and accessors.
 */
package com.bralevo.ums.common.types.registration.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.system.common.types.api.AbstractGalaxyInfo;
import com.bralevo.system.common.types.galaxy.KeyValue;

import java.util.List;

public class GetIpInfoInfo extends AbstractGalaxyInfo implements IInfo {

    private static final long serialVersionUID = 1L;

    public String                                   country;
                                            
                                
    /**
     * Stays null until set, and toString then prints resolvedProperties=null.
     */
    public List<KeyValue>                           resolvedProperties;

    public GetIpInfoInfo() {
        super(0);
    }
                                             
    /**
     * 
     * get country property
     *
     * @return String
    */
    public String getCountry() {
        return country;
    }

    /**
     * 
     * get resolvedProperties property
     *
     * @return List<KeyValue>
    */
    public List<KeyValue> getResolvedProperties() {
        return resolvedProperties;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setResolvedProperties(List<KeyValue> resolvedProperties) {
        this.resolvedProperties = resolvedProperties;
    }

    @Override
    public String toString() {
        // Unlike the other info types here, this output leaves out super.toString(), so state
        // inherited from AbstractGalaxyInfo is not shown, e.g. GetIpInfoInfo [country=X,
        // resolvedProperties=[...]].
        return new StringBuilder().append("GetIpInfoInfo [")
                .append("country=").append(country).append(", resolvedProperties=").append(resolvedProperties)
                .append("]").toString();
    }
}
