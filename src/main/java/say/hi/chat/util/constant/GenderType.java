/*
 * Gender labels as capitalised strings.
 */
package say.hi.chat.util.constant;

public class GenderType {
    public static final String FEMALE = "Female";
    public static final String MALE = "Male";
    public static final String TRANSGENDER = "Transgender";
}
