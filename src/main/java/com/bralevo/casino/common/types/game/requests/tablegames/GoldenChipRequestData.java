/*
 * One golden chip entry in a request: its value, how many of that chip, and an optional bonus id.
 * The constructors chain, so the three-argument form reuses the two-argument one and then sets
 * bonusId. The no-argument form leaves every field null for the setters to fill.
 */
package com.bralevo.casino.common.types.game.requests.tablegames;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

public class GoldenChipRequestData implements IData {

    /**
     * The same number appears in GoldenChipsRequestData; each class is checked only against its
     * own id.
     */
    private static final long serialVersionUID = 5694857734330080291L;

    public Long value;
    public Long count;
    public String bonusId;

    public String getBonusId() {
        return bonusId;
    }

    public Long getCount() {
        return count;
    }

    public Long getValue() {
        return value;
    }
    
    public void setBonusId(String bonusId) {
        this.bonusId = bonusId;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public void setValue(Long value) {
        this.value = value;
    }
    
    public GoldenChipRequestData() {
    }
    
    public GoldenChipRequestData(Long value, Long count) {
        // Calls Object's constructor, since the class only implements an interface.
        super();
        this.value = value;
        this.count = count;
    }

    public GoldenChipRequestData(Long value, Long count, String bonusId) {
        // Delegates to the two-argument constructor, so value and count are set in one place
        // before bonusId.
        this(value, count);
        this.bonusId = bonusId;
    }
    
    @GwtIncompatible
    @Override
    public String toString() {
        return "GoldenChip [value=" + value + ", count=" + count + ", bonusId=" + bonusId + "]";
    }
}
