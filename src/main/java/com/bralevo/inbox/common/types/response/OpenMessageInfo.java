/*
 * Carries no data of its own, so every instance equals every other and all hash to 1. getInstance
 * hands back the same object, typed as the class given to Response.
 */
package com.bralevo.inbox.common.types.response;

import com.bralevo.core.common.types.api.IInfo;
import com.bralevo.inbox.common.types.Response;

public class OpenMessageInfo extends Response<OpenMessageInfo>  implements IInfo {

    private static final long serialVersionUID = 1L;

    public static OpenMessageInfoBuilder builder() { return new OpenMessageInfoBuilder(); }

    public static class OpenMessageInfoBuilder {
       public OpenMessageInfoBuilder() {
        }

       /**
        * Each build() call returns a new empty instance, since the builder keeps no state.
        */
       public OpenMessageInfo build() {
          return new OpenMessageInfo();
       }

       public String toString() {
          return "OpenMessageInfo.OpenMessageInfoBuilder()";
       }
    }

    public boolean canEqual(final Object other) {
       return other instanceof OpenMessageInfo;
    }

    public boolean equals(final Object o) {
       if(o == this) return true;
       if(!(o instanceof OpenMessageInfo)) return false;
       final OpenMessageInfo other = (OpenMessageInfo) o;
       // The canEqual check on the other side lets a subclass that overrides canEqual opt out of
       // equality.
       if(!other.canEqual(this)) return false;
       return true;
    }

    public OpenMessageInfo getInstance() {
       return this;
    }

    public String toString() {
       return "OpenMessageInfo()";
    }

    public int hashCode() {
       return 1;
    }
}
