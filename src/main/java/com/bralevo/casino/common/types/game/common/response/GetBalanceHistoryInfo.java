/*
 * Gathers one page of balance history: the pager data, starting and ending balances, wallet
 * transactions, and three string maps for type names, tag defaults and templates. Each part is a
 * reference set and read through the public fields or the get/set pairs, with no copying, merging
 * or checks. Lists and maps handed in therefore stay shared with the caller.
 */
package com.bralevo.casino.common.types.game.common.response;

import com.bralevo.casino.common.types.game.GwtIncompatible;
import com.bralevo.core.common.types.api.IData;

import java.util.List;
import java.util.Map;

public class GetBalanceHistoryInfo implements IData {
    /** A pager response. */
    public PagerResponse pagerResponse;
    /** A balance history info. */
    public List<DynamicBalanceInfo> endingBalances;
    /** A balance history info. */
    public List<DynamicBalanceInfo> startingBalances;
    /** A balance history info. */
    public List<WalletTransactionInfo> walletTransactions;
    /** A collection of available translations to descriptions. CollectionSerialized as JSON string. */
    public Map<String, String> defaultTypeNames;
    /** A collection of available translations for each template.
    Collection is Serialized as JSON string. Usage Example
    "[{"itemType":"win","description":"You`ve played {0} spun and won {1}."},
    {"itemType":"bet","description":"You`ve used {1} on a spin of {0}."},
    {"itemType":"win","description":"You`ve spun lab{0}ss."}]"*/
    public Map<String, String> usedTagsDefaults;
    /**
     * A third string-to-string map carried beside the other two; this class only stores and prints
     * it.
     */
    public Map<String, String> usedTemplates;
    /**
     * Prints all seven fields in declaration order inside "[...]". Lists and maps use their own
     * toString, so with a standard list one balance shows as "[DynamicBalanceInfo [balance=...,
     * balanceType=...]]".
     */
    @Override
    @GwtIncompatible
    public String toString() {
        final StringBuilder sb = new StringBuilder("GetBalanceHistoryInfo ");
        sb.append("[pagerResponse=").append(pagerResponse);
        sb.append(", endingBalances=").append(endingBalances);
        sb.append(", startingBalances=").append(startingBalances);
        sb.append(", walletTransactions=").append(walletTransactions);
        sb.append(", defaultTypeNames=").append(defaultTypeNames);
        sb.append(", usedTagsDefaults=").append(usedTagsDefaults);
        sb.append(", usedTemplates=").append(usedTemplates);
        sb.append("]");
        return sb.toString();
    }

    public PagerResponse getPagerResponse() {
        return pagerResponse;
    }

    public void setPagerResponse(PagerResponse pagerResponse) {
        this.pagerResponse = pagerResponse;
    }

    public List<DynamicBalanceInfo> getEndingBalances() {
        return endingBalances;
    }

    public void setEndingBalances(List<DynamicBalanceInfo> endingBalances) {
        this.endingBalances = endingBalances;
    }

    /**
     * Nothing here ties the length or order of this list to endingBalances. Any pairing between
     * the two depends on the code that fills them.
     */
    public List<DynamicBalanceInfo> getStartingBalances() {
        return startingBalances;
    }

    public void setStartingBalances(List<DynamicBalanceInfo> startingBalances) {
        this.startingBalances = startingBalances;
    }

    public List<WalletTransactionInfo> getWalletTransactions() {
        return walletTransactions;
    }

    public void setWalletTransactions(List<WalletTransactionInfo> walletTransactions) {
        this.walletTransactions = walletTransactions;
    }

    public Map<String, String> getDefaultTypeNames() {
        return defaultTypeNames;
    }

    public void setDefaultTypeNames(Map<String, String> defaultTypeNames) {
        this.defaultTypeNames = defaultTypeNames;
    }

    public Map<String, String> getUsedTagsDefaults() {
        return usedTagsDefaults;
    }

    public void setUsedTagsDefaults(Map<String, String> usedTagsDefaults) {
        this.usedTagsDefaults = usedTagsDefaults;
    }

    public Map<String, String> getUsedTemplates() {
        return usedTemplates;
    }

    public void setUsedTemplates(Map<String, String> usedTemplates) {
        this.usedTemplates = usedTemplates;
    }
}
