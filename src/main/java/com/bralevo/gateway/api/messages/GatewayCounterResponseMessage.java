package com.bralevo.gateway.api.messages;

import com.bralevo.core.messages.api.SynchronousResponseMessage;

/**
 * The Class GatewayCounterResponseMessage.
 */
public class GatewayCounterResponseMessage extends SynchronousResponseMessage {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = -6542198726191937532L;

	/** The ID. */
	public static Integer ID = MessagesEnum.GatewayCounterResponseMessage.getId();

    /** The value. */
    public String value;

    /**
     * Instantiates a new gateway counter response message.
     */
    public GatewayCounterResponseMessage(){
        super(ID, 0);
    }
    
    /**
     * Instantiates a new gateway counter response message.
     *
     * @param value the value
     */
    public GatewayCounterResponseMessage(String value){
        super(ID, 0);
        // Stored as is; a null value prints as "null".
        this.value = value;
    }


    /**
     * Gets the value.
     *
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value.
     *
     * @param value the new value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * To string.
     *
     * @return the string
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        
        // The label reads this class's name.
        StringBuilder temp= new StringBuilder("GatewayCounterResponseMessage [value=");
        temp.append(value);
        
        // Output takes the form "…[value=X[parent]]", with the parent's text nested inside the
        // outer bracket.
        sb.append(temp).append("[")
                .append(super.toString()).append("]")
                .append("]");
        return sb.toString();
    }
}
