package com.velvetec.internal;

/**
 * Một giá trị long đơn giản, cùng với các hàm getValue/setValue/resetIfEquals.
 *
 */
public final class LongValue  {
    /**
     * The check in resetIfEquals is not locked, so a setValue between the comparison and the reset
     * can be lost.
     */
    public long value;

    public LongValue(){
        value = 0;
    }

    /**
     * Đặt giá trị của đối tượng.
     *
     * @param value giá trị mới.
     */
    public synchronized final void setValue(long value) {
        this.value = value;
    }

    /**
     * Trả về giá trị của đối tượng.
     *
     * @return giá trị hiện tại.
     */
    public synchronized final long getValue() {
        return value;
    }

    /**
     * Đặt giá trị của đối tượng lại bằng 0 khi nó đúng bằng expected value.
     *
     * @param expectedValue Giá trị được cho là sẽ đặt thành 0.
     */
    public final void resetIfEquals(long expectedValue) {
        if(expectedValue == value){
            setValue(0);
        }
    }

    public final boolean hasValue(){
        // Negative values count as no value, the same as 0.
        return value > 0;
    }
}
