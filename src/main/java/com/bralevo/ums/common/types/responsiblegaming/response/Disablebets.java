/*
 * Response type whose state and four per-product accessors are inherited from
 * AbstractClientPlayerInformation; it adds only a constructor and a printable form.
 */
package com.bralevo.ums.common.types.responsiblegaming.response;

public class Disablebets extends AbstractClientPlayerInformation {

    public Disablebets() {
        super(0);
    }

    @Override
    public String toString() {
        return "Disablebets [casino()=" + getCasino() + ", poker()="
                + getPoker() + ", sportsbook()=" + getSportsbook()
                + ", bingo()=" + getBingo() +"]";
    }

}
