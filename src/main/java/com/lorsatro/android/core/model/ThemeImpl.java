/*
 * Holds one immutable color theme read from JSON by Jackson. The annotated constructor receives
 * the theme name and nine colors, and each color string first passes through the nested
 * ColorDeserializer, which turns hex text into an int with full alpha. Keys missing from the JSON
 * reach the constructor as null, so every getter may return null, and unknown keys are ignored
 * instead of failing the read. Equality, hashing and the text form all cover the same ten fields,
 * so two themes parsed from identical values compare equal and hash alike.
 */
package com.lorsatro.android.core.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

@JsonIgnoreProperties(ignoreUnknown = true)
class ThemeImpl implements Theme
{
    private final Integer primaryColor;
    private final Integer primaryColorDark;
    private final Integer primaryColorLight;
    private final Integer secondaryColor;
    private final Integer secondaryColorDark;
    private final Integer secondaryColorLight;
    private final String name;
    private final Integer grey;
    private final Integer white;
    private final Integer black;

    /**
     * Jackson calls this creator with the value of each named JSON key. The name comes from the
     * key "theme", not "name", and the last three colors come from "grey_color", "white_color" and
     * "black_color" while their fields drop the suffix. The fields are final and set only here, so
     * an instance never changes after parsing.
     */
    @JsonCreator
    public ThemeImpl(@JsonProperty("theme") String name,
                     @JsonProperty("primary_color") @JsonDeserialize(using = ColorDeserializer.class) Integer
                             primaryColor,
                     @JsonProperty("primary_color_dark") @JsonDeserialize(using = ColorDeserializer.class) Integer
                             primaryColorDark,
                     @JsonProperty("primary_color_light") @JsonDeserialize(using = ColorDeserializer.class) Integer
                             primaryColorLight,
                     @JsonProperty("secondary_color") @JsonDeserialize(using = ColorDeserializer.class) Integer
                             secondaryColor,
                     @JsonProperty("secondary_color_dark") @JsonDeserialize(using = ColorDeserializer.class) Integer
                             secondaryColorDark,
                     @JsonProperty("secondary_color_light") @JsonDeserialize(using = ColorDeserializer.class) Integer
                             secondaryColorLight,
                     @JsonProperty("grey_color") @JsonDeserialize(using = ColorDeserializer.class) Integer
                             grey,
                     @JsonProperty("white_color") @JsonDeserialize(using = ColorDeserializer.class) Integer
                             white,
                     @JsonProperty("black_color") @JsonDeserialize(using = ColorDeserializer.class) Integer
                             black
    )
    {
        this.name = name;
        this.primaryColor = primaryColor;
        this.primaryColorDark = primaryColorDark;
        this.primaryColorLight = primaryColorLight;
        this.secondaryColor = secondaryColor;
        this.secondaryColorDark = secondaryColorDark;
        this.secondaryColorLight = secondaryColorLight;
        this.grey = grey;
        this.white = white;
        this.black = black;
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Using getClass rather than instanceof means an instance of any subclass never equals a
        // ThemeImpl, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        final ThemeImpl theme = (ThemeImpl) o;

        // Each field is compared null-safely: two nulls match, but a null and a value do not. The
        // first mismatch returns false, so the order of the checks affects only speed, not the
        // result.
        if (this.name != null ? !this.name.equals(theme.name) : theme.name != null)
        {
            return false;
        }
        if (this.primaryColor != null ? !this.primaryColor.equals(theme.primaryColor) :
            theme.primaryColor != null)
        {
            return false;
        }
        if (this.primaryColorDark != null ? !this.primaryColorDark.equals(theme.primaryColorDark) :
            theme.primaryColorDark != null)
        {
            return false;
        }
        if (this.primaryColorLight != null ? !this.primaryColorLight.equals(theme.primaryColorLight) :
            theme.primaryColorLight != null)
        {
            return false;
        }
        if (this.secondaryColor != null ? !this.secondaryColor.equals(theme.secondaryColor) :
            theme.secondaryColor != null)
        {
            return false;
        }
        if (this.secondaryColorDark != null ? !this.secondaryColorDark.equals(theme.secondaryColorDark) :
            theme.secondaryColorDark != null)
        {
            return false;
        }
        if (this.secondaryColorLight != null ? !this.secondaryColorLight.equals(theme.secondaryColorLight) :
            theme.secondaryColorLight != null)
        {
            return false;
        }
        if (this.grey != null ? !this.grey.equals(theme.grey) : theme.grey != null)
        {
            return false;
        }
        if (this.white != null ? !this.white.equals(theme.white) : theme.white != null)
        {
            return false;
        }
        // The check on the last field is folded into the return value, which is true only when
        // black also matches, including null against null.
        return !(this.black != null
            ? !this.black.equals(theme.black)
            : theme.black != null
        );
    }

    @Override
    public Integer getBlackColor()
    {
        return this.black;
    }

    @Override
    public Integer getGreyColor()
    {
        return this.grey;
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    @Override
    public Integer getPrimaryColor()
    {
        return this.primaryColor;
    }

    @Override
    public Integer getPrimaryColorDark()
    {
        return this.primaryColorDark;
    }

    @Override
    public Integer getPrimaryColorLight()
    {
        return this.primaryColorLight;
    }

    @Override
    public Integer getSecondaryColor()
    {
        return this.secondaryColor;
    }

    @Override
    public Integer getSecondaryColorDark()
    {
        return this.secondaryColorDark;
    }

    @Override
    public Integer getSecondaryColorLight()
    {
        return this.secondaryColorLight;
    }

    @Override
    public Integer getWhiteColor()
    {
        return this.white;
    }

    @Override
    public int hashCode()
    {
        // Combines the same ten fields as equals in a 31-multiplier chain, with null counting as
        // 0, so equal themes always hash equal. With every field null the result is 0, and int
        // overflow simply wraps around.
        int result = this.name != null ? this.name.hashCode() : 0;
        result = 31 * result + (this.primaryColor != null ? this.primaryColor.hashCode() : 0);
        result = 31 * result + (this.primaryColorDark != null ? this.primaryColorDark.hashCode() : 0);
        result = 31 * result + (this.primaryColorLight != null ? this.primaryColorLight.hashCode() : 0);
        result = 31 * result + (this.secondaryColor != null ? this.secondaryColor.hashCode() : 0);
        result = 31 * result + (this.secondaryColorDark != null ? this.secondaryColorDark.hashCode() : 0);
        result = 31 * result + (this.secondaryColorLight != null ? this.secondaryColorLight.hashCode() : 0);
        result = 31 * result + (this.grey != null ? this.grey.hashCode() : 0);
        result = 31 * result + (this.white != null ? this.white.hashCode() : 0);
        result = 31 * result + (this.black != null ? this.black.hashCode() : 0);
        return result;
    }

    @Override
    public String toString()
    {
        // Colors print as signed decimal ints because the deserializer sets the top byte, so a
        // parsed "3366CC" prints as -13408564 rather than as hex.
        return "ThemeImpl{" +
            "name='" + this.name + '\'' +
            ", primaryColor=" + this.primaryColor +
            ", primaryColorDark=" + this.primaryColorDark +
            ", primaryColorLight=" + this.primaryColorLight +
            ", secondaryColor=" + this.secondaryColor +
            ", secondaryColorDark=" + this.secondaryColorDark +
            ", secondaryColorLight=" + this.secondaryColorLight +
            ", grey=" + this.grey +
            ", white=" + this.white +
            ", black=" + this.black +
            '}';
    }

    /**
     * Parses a hex RGB string into an opaque ARGB color.
     */
    public static class ColorDeserializer extends StdDeserializer<Integer>
    {
        /**
         * Jackson instantiates this through the no-argument constructor named in the constructor
         * annotations, and Integer.class tells StdDeserializer which type it produces.
         */
        public ColorDeserializer()
        {
            super(Integer.class);
        }

        @Override
        public Integer deserialize(final JsonParser jp,
                                   final DeserializationContext ctxt
        ) throws IOException
        {
            // The text must be bare hex digits within int range: "3366CC" gives 0x3366CC, and
            // OR-ing 0xFF000000 makes 0xFF3366CC. A leading "#" or an eight-digit value above
            // 7FFFFFFF makes parseInt throw NumberFormatException, which fails the whole theme. An
            // eight-digit value in range keeps its RGB bytes but has its alpha byte forced to FF.
            return Integer.parseInt(jp.getText(), 16) | 0xFF000000;
        }
    }
}
