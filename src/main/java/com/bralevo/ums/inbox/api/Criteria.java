package com.bralevo.ums.inbox.api;

/**
 * One criterion of an inbox query: a field, an operator and a value.
 */
public class Criteria {

    public enum Operator {
        EQUAL, NOT_EQUAL, ORDER_BY
    }

    public MessageField field;
    public Operator operator;
    public String value;

    public MessageField getField() {
        return field;
    }

    public void setField(MessageField field) {
        this.field = field;
    }

    public Criteria withField(MessageField field) {
        this.field = field;
        return this;
    }

    public Operator getOperator() {
        return operator;
    }

    public void setOperator(Operator operator) {
        this.operator = operator;
    }

    public Criteria withOperator(Operator operator) {
        this.operator = operator;
        return this;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Criteria withValue(String value) {
        this.value = value;
        return this;
    }

    @Override
    public String toString() {
        return "Criteria [field=" + field + ", operator=" + operator + ", value=" + value + "]";
    }
}
