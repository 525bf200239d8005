package com.bralevo.ums.common.types.wallet.pojo;

import com.bralevo.core.common.types.api.IData;

/**
 * Regulator specific data of a wallet transaction; RegulatorItalianData and
 * RegulatorItalianTransactionData are its variants.
 */
public interface RegulatorData extends IData {
}
