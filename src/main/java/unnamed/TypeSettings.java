/*
 * Message-style settings with three enum-like fields, mode, type and layout, each marked present
 * by a bit when set: mode 1, type 2, layout 4. Mode and layout are stored zero-based, so their
 * setters subtract 1 and their getters map back through a switch. Type is stored through
 * StringUtils.encodeEnum and read back with decodeEnum.
 */
package unnamed;

public final class TypeSettings extends BaseMessage {
   private static final TypeSettings DEFAULT_INSTANCE = new TypeSettings();
   private int bitField0;
   private int mode;
   private int type;
   private int layout;

   static {
      BaseMessage.registerDefaultInstance(TypeSettings.class, DEFAULT_INSTANCE);
   }

   public static CountBuilder newBuilder() {
      return (CountBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static TypeSettings getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final void setLayout(int layout) {
      // For example, setLayout(3) stores 2, which getLayout maps back to 3.
      this.layout = layout - 1;
      this.bitField0 |= 4;
   }

   @Override
   public final Object dynamicMethod(int method) {
      // Same method numbering as CounterRecord: 3 info, 4 new instance, 5 builder, 6 default
      // instance, 7 parser.
      switch(method - 1) {
      case 2:
         return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.MODE_VERIFIER, "", EnumVerifiers.TYPE_VERIFIER, "", EnumVerifiers.LAYOUT_VERIFIER});
      case 3:
         return new TypeSettings();
      case 4:
         return new CountBuilder(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      case 6:
         return BaseMessage.parserFor(TypeSettings.class);
      default:
         return null;
      }
   }

   public final int getType() {
      int result = StringUtils.decodeEnum(this.type);
      // A decoded 0 is reported as 1.
      return result == 0?1:result;
   }

   public final void setType(int type) {
      this.type = StringUtils.encodeEnum(type);
      this.bitField0 |= 2;
   }

   public final int getMode() {
      byte result = 1;
      // Stored 0 to 4 give 1 to 5; any other stored value yields 1.
      switch(this.mode) {
      case 0:
         result = 1;
         break;
      case 1:
         result = 2;
         break;
      case 2:
         result = 3;
         break;
      case 3:
         result = 4;
         break;
      case 4:
         result = 5;
      }

      return result == 0?1:result;
   }

   public final int getLayout() {
      int result = 1;
      // Stored 0 to 5 give 1 to 6; any other value, such as 8 from setLayout(9), keeps the default
      // 1.
      switch(this.layout) {
      case 0:
         result = 1;
         break;
      case 1:
         result = 2;
         break;
      case 2:
         result = 3;
         break;
      case 3:
         result = 4;
         break;
      case 4:
         result = 5;
         break;
      case 5:
         result = 6;
      }

      return result == 0?1:result;
   }

   public final void setMode(int mode) {
      this.mode = mode - 1;
      this.bitField0 |= 1;
   }
}
