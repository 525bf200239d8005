/*
 * Bundles the client actions that travel together: one public slot per action kind, twenty-two in
 * all, covering session, URL, dialog, bonus and login-message actions. Any number of slots may be
 * filled at once, and unfilled ones stay null. Nothing here chooses between them, so a reader must
 * check each slot it handles. IOGPBaseUmsgwError exposes a list of these wrappers, so one error
 * can carry several bundles. Each slot has a getter and setter that only read and assign,
 * alongside direct field access.
 */
package com.bralevo.system.common.types.galaxy;

import com.bralevo.core.common.types.api.IInfo;

import java.io.Serializable;

/**
 * Inherits identity-based equals and hashCode from Object, since no override appears. Two wrappers
 * holding equal actions act as different keys in a HashMap or HashSet.
 */
public class GalaxyActionDataWrapper implements IInfo, Serializable
{

	/**
	 * Kept fixed so that adding a slot still lets earlier serialized wrappers be read, with the
	 * new slot coming back null. Changing this value, or the type of an existing slot, makes those
	 * streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -6928395656150114875L;

	/**
	 * Default serialization writes every non-null slot, so any object placed in a slot must itself
	 * be serializable. Otherwise ObjectOutputStream.writeObject throws NotSerializableException.
	 */
	public ShowLoginMessageNotificationInfo showLoginMessageNotificationInfo;
	public  ShowMessageNotificationInfo showMessageNotificationInfo;
	/**
	 * BonusNoConfirmationNotificationInfo extends BonusNotificationInfo, so an instance of it also
	 * fits in this slot. It has its own slot below as well, and code that reads only one of the
	 * two will not see a value stored in the other.
	 */
	public BonusNotificationInfo bonusNotificationInfo;
	/**
	 * The fields are plain, with no volatile or locking. An instance shared between threads needs
	 * outside synchronization for writes to be seen reliably.
	 */
	public ActionCloseSessionInfo actionCloseSessionInfo;
	public ActionDisableGamingInfo actionDisableGamingInfo;
	public ActionHtCommandMessageInfo actionHtCommandMessageInfo;
	public ActionNotifySessionValidationRequiredMessageInfo actionNotifySessionValidationRequiredMessageInfo;
	public ActionOpenHiddenURLInfo actionOpenHiddenURLInfo;
	public ActionOpenUrlInfo actionOpenUrlInfo;
	public ActionPlayerInfoChangeInfo actionPlayerInfoChangeInfo;
	public ActionShowPanicButtonInfo actionShowPanicButtonInfo;
	public ActionShowQuickDepositInfo actionShowQuickDepositInfo;
	public ActionShowSessionTimerInfo actionShowSessionTimerInfo;
	public ActionShowTemplateInfo actionShowTemplateInfo;
	public ActionShowTopBarInfo actionShowTopBarInfo;
	public ActionWithdrawableAmountInfo actionWithdrawableAmountInfo;
	public BonusNoConfirmationNotificationInfo bonusNoConfirmationNotificationInfo;
	/**
	 * Three separate dialog slots, each of its own type; filling one neither clears nor affects
	 * the others.
	 */
	public ActionShowDialogInfo actionShowDialogInfo;
	public ActionShowDialog2Info actionShowDialog2Info;
    public ActionShowAdvancedDialogInfo actionShowAdvancedDialogInfo;
    public ActionIpChangedInfo actionIpChangedInfo;
    public ActionAclRulesFailedInfo actionAclRulesFailedInfo;
	
    
    /**
     * Getters are in alphabetical order, while the fields and toString follow declaration order.
     * Each getter returns the stored reference, or null when the slot was never set.
     */
    public ActionAclRulesFailedInfo getActionAclRulesFailedInfo()
    {
        return actionAclRulesFailedInfo;
    }

    public ActionCloseSessionInfo getActionCloseSessionInfo()
    {
        return actionCloseSessionInfo;
    }

    public ActionDisableGamingInfo getActionDisableGamingInfo()
    {
        return actionDisableGamingInfo;
    }

    public ActionHtCommandMessageInfo getActionHtCommandMessageInfo()
    {
        return actionHtCommandMessageInfo;
    }

    public ActionIpChangedInfo getActionIpChangedInfo()
    {
        return actionIpChangedInfo;
    }

    public ActionNotifySessionValidationRequiredMessageInfo getActionNotifySessionValidationRequiredMessageInfo()
    {
        return actionNotifySessionValidationRequiredMessageInfo;
    }

    public ActionOpenHiddenURLInfo getActionOpenHiddenURLInfo()
    {
        return actionOpenHiddenURLInfo;
    }

    public ActionOpenUrlInfo getActionOpenUrlInfo()
    {
        return actionOpenUrlInfo;
    }

    public ActionPlayerInfoChangeInfo getActionPlayerInfoChangeInfo()
    {
        return actionPlayerInfoChangeInfo;
    }

    public ActionShowAdvancedDialogInfo getActionShowAdvancedDialogInfo()
    {
        return actionShowAdvancedDialogInfo;
    }

    public ActionShowDialog2Info getActionShowDialog2Info()
    {
        return actionShowDialog2Info;
    }

    public ActionShowDialogInfo getActionShowDialogInfo()
    {
        return actionShowDialogInfo;
    }

    public ActionShowPanicButtonInfo getActionShowPanicButtonInfo()
    {
        return actionShowPanicButtonInfo;
    }

    public ActionShowQuickDepositInfo getActionShowQuickDepositInfo()
    {
        return actionShowQuickDepositInfo;
    }

    public ActionShowSessionTimerInfo getActionShowSessionTimerInfo()
    {
        return actionShowSessionTimerInfo;
    }

    public ActionShowTemplateInfo getActionShowTemplateInfo()
    {
        return actionShowTemplateInfo;
    }

    public ActionShowTopBarInfo getActionShowTopBarInfo()
    {
        return actionShowTopBarInfo;
    }

    public ActionWithdrawableAmountInfo getActionWithdrawableAmountInfo()
    {
        return actionWithdrawableAmountInfo;
    }

    public BonusNoConfirmationNotificationInfo getBonusNoConfirmationNotificationInfo()
    {
        return bonusNoConfirmationNotificationInfo;
    }

    /**
     * Declared as the base type, so a caller that needs the no-confirmation subtype must check
     * with instanceof, since either class may be stored here.
     */
    public BonusNotificationInfo getBonusNotificationInfo()
    {
        return bonusNotificationInfo;
    }

    public ShowLoginMessageNotificationInfo getShowLoginMessageNotificationInfo()
    {
        return showLoginMessageNotificationInfo;
    }

    public ShowMessageNotificationInfo getShowMessageNotificationInfo()
    {
        return showMessageNotificationInfo;
    }

    /**
     * Setters assign without checks: passing null empties a slot, and a second call silently
     * replaces the earlier value.
     */
    public void setActionAclRulesFailedInfo(ActionAclRulesFailedInfo actionAclRulesFailedInfo)
    {
        this.actionAclRulesFailedInfo = actionAclRulesFailedInfo;
    }

    public void setActionCloseSessionInfo(ActionCloseSessionInfo actionCloseSessionInfo)
    {
        this.actionCloseSessionInfo = actionCloseSessionInfo;
    }

    public void setActionDisableGamingInfo(ActionDisableGamingInfo actionDisableGamingInfo)
    {
        this.actionDisableGamingInfo = actionDisableGamingInfo;
    }

    public void setActionHtCommandMessageInfo(ActionHtCommandMessageInfo actionHtCommandMessageInfo)
    {
        this.actionHtCommandMessageInfo = actionHtCommandMessageInfo;
    }

    public void setActionIpChangedInfo(ActionIpChangedInfo actionIpChangedInfo)
    {
        this.actionIpChangedInfo = actionIpChangedInfo;
    }

    public void setActionNotifySessionValidationRequiredMessageInfo(
            ActionNotifySessionValidationRequiredMessageInfo actionNotifySessionValidationRequiredMessageInfo)
    {
        this.actionNotifySessionValidationRequiredMessageInfo = actionNotifySessionValidationRequiredMessageInfo;
    }

    public void setActionOpenHiddenURLInfo(ActionOpenHiddenURLInfo actionOpenHiddenURLInfo)
    {
        this.actionOpenHiddenURLInfo = actionOpenHiddenURLInfo;
    }

    public void setActionOpenUrlInfo(ActionOpenUrlInfo actionOpenUrlInfo)
    {
        this.actionOpenUrlInfo = actionOpenUrlInfo;
    }

    public void setActionPlayerInfoChangeInfo(ActionPlayerInfoChangeInfo actionPlayerInfoChangeInfo)
    {
        this.actionPlayerInfoChangeInfo = actionPlayerInfoChangeInfo;
    }

    public void setActionShowAdvancedDialogInfo(ActionShowAdvancedDialogInfo actionShowAdvancedDialogInfo)
    {
        this.actionShowAdvancedDialogInfo = actionShowAdvancedDialogInfo;
    }

    public void setActionShowDialog2Info(ActionShowDialog2Info actionShowDialog2Info)
    {
        this.actionShowDialog2Info = actionShowDialog2Info;
    }

    public void setActionShowDialogInfo(ActionShowDialogInfo actionShowDialogInfo)
    {
        this.actionShowDialogInfo = actionShowDialogInfo;
    }

    public void setActionShowPanicButtonInfo(ActionShowPanicButtonInfo actionShowPanicButtonInfo)
    {
        this.actionShowPanicButtonInfo = actionShowPanicButtonInfo;
    }

    public void setActionShowQuickDepositInfo(ActionShowQuickDepositInfo actionShowQuickDepositInfo)
    {
        this.actionShowQuickDepositInfo = actionShowQuickDepositInfo;
    }

    public void setActionShowSessionTimerInfo(ActionShowSessionTimerInfo actionShowSessionTimerInfo)
    {
        this.actionShowSessionTimerInfo = actionShowSessionTimerInfo;
    }

    public void setActionShowTemplateInfo(ActionShowTemplateInfo actionShowTemplateInfo)
    {
        this.actionShowTemplateInfo = actionShowTemplateInfo;
    }

    public void setActionShowTopBarInfo(ActionShowTopBarInfo actionShowTopBarInfo)
    {
        this.actionShowTopBarInfo = actionShowTopBarInfo;
    }

    public void setActionWithdrawableAmountInfo(ActionWithdrawableAmountInfo actionWithdrawableAmountInfo)
    {
        this.actionWithdrawableAmountInfo = actionWithdrawableAmountInfo;
    }

    /**
     * Accepts only the no-confirmation subtype, whereas setBonusNotificationInfo takes the base
     * type and so accepts this subtype as well.
     */
    public void setBonusNoConfirmationNotificationInfo(
            BonusNoConfirmationNotificationInfo bonusNoConfirmationNotificationInfo)
    {
        this.bonusNoConfirmationNotificationInfo = bonusNoConfirmationNotificationInfo;
    }

    public void setBonusNotificationInfo(BonusNotificationInfo bonusNotificationInfo)
    {
        this.bonusNotificationInfo = bonusNotificationInfo;
    }

    public void setShowLoginMessageNotificationInfo(
            ShowLoginMessageNotificationInfo showLoginMessageNotificationInfo)
    {
        this.showLoginMessageNotificationInfo = showLoginMessageNotificationInfo;
    }

    public void setShowMessageNotificationInfo(ShowMessageNotificationInfo showMessageNotificationInfo)
    {
        this.showMessageNotificationInfo = showMessageNotificationInfo;
    }

    /**
     * Lists all twenty-two slots in declaration order and writes null for empty ones, so the
     * output always has the same keys. Example: with only actionOpenUrlInfo set, it reads
     * GalaxyActionDataWrapper [showLoginMessageNotificationInfo=null, ..., actionOpenUrlInfo=<its
     * toString>, ..., actionAclRulesFailedInfo=null]. A new slot needs its own field, getter,
     * setter and entry here before it shows up.
     */
    @Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		builder.append("GalaxyActionDataWrapper [showLoginMessageNotificationInfo=");
		builder.append(showLoginMessageNotificationInfo);
		builder.append(", showMessageNotificationInfo=");
		builder.append(showMessageNotificationInfo);
		builder.append(", bonusNotificationInfo=");
		builder.append(bonusNotificationInfo);
		builder.append(", actionCloseSessionInfo=");
		builder.append(actionCloseSessionInfo);
		builder.append(", actionDisableGamingInfo=");
		builder.append(actionDisableGamingInfo);
		builder.append(", actionHtCommandMessageInfo=");
		builder.append(actionHtCommandMessageInfo);
		builder.append(", actionNotifySessionValidationRequiredMessageInfo=");
		builder.append(actionNotifySessionValidationRequiredMessageInfo);
		builder.append(", actionOpenHiddenURLInfo=");
		builder.append(actionOpenHiddenURLInfo);
		builder.append(", actionOpenUrlInfo=");
		builder.append(actionOpenUrlInfo);
		builder.append(", actionPlayerInfoChangeInfo=");
		builder.append(actionPlayerInfoChangeInfo);
		builder.append(", actionShowPanicButtonInfo=");
		builder.append(actionShowPanicButtonInfo);
		builder.append(", actionShowQuickDepositInfo=");
		builder.append(actionShowQuickDepositInfo);
		builder.append(", actionShowSessionTimerInfo=");
		builder.append(actionShowSessionTimerInfo);
		builder.append(", actionShowTemplateInfo=");
		builder.append(actionShowTemplateInfo);
		builder.append(", actionShowTopBarInfo=");
		builder.append(actionShowTopBarInfo);
		builder.append(", actionWithdrawableAmountInfo=");
		builder.append(actionWithdrawableAmountInfo);
		builder.append(", bonusNoConfirmationNotificationInfo=");
		builder.append(bonusNoConfirmationNotificationInfo);
		builder.append(", actionShowDialogInfo=");
		builder.append(actionShowDialogInfo);
		builder.append(", actionShowDialog2Info=");
		builder.append(actionShowDialog2Info);
		builder.append(", actionShowAdvancedDialogInfo=");
		builder.append(actionShowAdvancedDialogInfo);
        builder.append(", actionIpChangedInfo=");
        builder.append(actionIpChangedInfo);
        builder.append(", actionAclRulesFailedInfo=");
        builder.append(actionAclRulesFailedInfo);
		builder.append("]");
		return builder.toString();
	}
}
