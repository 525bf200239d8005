package com.velvetec.core;

public final class ValueTriple {
   public String first;
   public String second;
   public String third;

   public ValueTriple() {}

   public final String getFirst() {
      return first;
   }

   public final void setSecond(String second) {
      this.second = second;
   }

   public final void setThird(String third) {
      this.third = third;
   }

   public final String getThird() {
      return third;
   }

   public final void setFirst(String value) {
      first = value;
   }

   public final String getSecond() {
      return second;
   }

   public ValueTriple(int marker) {}
}
