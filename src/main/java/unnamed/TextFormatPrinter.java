package unnamed;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Prints messages in protobuf text format, finding fields by reflection over their generated
 * accessors.
 */
public abstract class TextFormatPrinter {
  /**
   * One shared run of 80 spaces; appendIndent copies from it in chunks, so no indent string is
   * built.
   */
  public static final char[] INDENT_SPACES = new char[80];
  static { Arrays.fill(INDENT_SPACES, ' '); }

  /**
   * A List or Map value prints one entry per element, all under the same name. Each single value
   * starts on a new line at the given indent.
   */
  public static void printField(StringBuilder out, int indent, String name, Object value) {
    if (value instanceof List) {
      List<?> list = (List<?>) value;
      for (Object element : list) {
        printField(out, indent, name, element);
      }
    } else if (value instanceof Map) {
      Map<?, ?> map = (Map<?, ?>) value;
      for (Object entry : map.entrySet()) {
        printField(out, indent, name, entry);
      }
    } else {
      out.append('\n');
      appendIndent(indent, out);

      // Rename start caps to all underscores: HelloWorld -> hello_world
      if (!name.isEmpty()) {
        StringBuilder nameBuf = new StringBuilder();
        // Only the first letter is lowered without an underscore, so "URLValue" becomes
        // "u_r_l_value".
        nameBuf.append(Character.toLowerCase(name.charAt(0)));
        for (int i = 1; i < name.length(); i++) {
          final char c = name.charAt(i);
          if (Character.isUpperCase(c)) {
            nameBuf.append('_');
          }
          nameBuf.append(Character.toLowerCase(c));
        }
        name = nameBuf.toString();
      }
      out.append(name);
      if (value instanceof String) {
        out.append(": \"");
        String text = (String) value;
        int length = text.length();
        StringBuilder escaped = null;
        // The builder stays null until a character needs escaping, so plain ASCII text is appended
        // as is. copiedUpTo marks where the unescaped run starts.
        int copiedUpTo = 0;
        int i = 0;
        while (true) {
          if (i >= length) {
            if (escaped != null) {
              if (copiedUpTo < length) {
                escaped.append(text, copiedUpTo, length);
              }
              text = escaped.toString();
            }
            break;
          }
          char c = text.charAt(i);
          // Non-ASCII text is escaped from its UTF-8 bytes instead.
          if (c > '\u007f') {
            // Any partly escaped output is dropped and the whole string is escaped from its bytes.
            text = TextEscaper.escapeBytes(text.getBytes(StandardCharsets.UTF_8));
            break;
          }
          // c is at most 0x7f here, so the table must cover indices 0 to 127.
          String replacement = TextEscaper.ASCII_ESCAPES[c];
          if (replacement != null) {
            if (escaped == null) {
              escaped = new StringBuilder(length + 16);
            }
            if (copiedUpTo < i) {
              escaped.append(text, copiedUpTo, i);
            }
            escaped.append(replacement);
            copiedUpTo = i + 1;
          }
          i++;
        }
        out.append(text);
        out.append('"');
      } else if (value instanceof ByteString) {
        out.append(": \"");
        out.append(TextEscaper.escapeBytes(((ByteString)value).toByteArray()));
        out.append('"');
      } else if (value instanceof BaseMessage) {
        out.append(" {");
        BaseMessage msg = (BaseMessage) value;
        printMessage(msg, out, indent + 2);
        out.append('\n');
        appendIndent(indent, out);
        out.append('}');
      } else if (value instanceof Map.Entry) {
        out.append(" {");
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) value;
        printField(out, indent + 2, "key", entry.getKey());
        printField(out, indent + 2, "value", entry.getValue());
        out.append('\n');
        appendIndent(indent, out);
        out.append('}');
      } else {
        out.append(": ");
        out.append(value);
      }
    }
  }

  /**
   * Getters go into a TreeMap, so fields print in alphabetical order of getter name, not
   * field-number order.
   */
  public static void printMessage(BaseMessage message, StringBuilder out, int indent) {
    Set<String> setters = new HashSet<String>();
    Map<String, Method> hasMethods = new HashMap<String, Method>();
    Map<String, Method> getters = new TreeMap<String, Method>();

    final Method[] methods = message.getClass().getDeclaredMethods();
    for (final Method method : methods) {
      // Names shorter than 3 characters are skipped, so substring(3) below cannot fail.
      if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
        // Setters are recorded whatever their visibility or parameters; they serve only to check
        // that a field exists.
        if (method.getName().startsWith("set")) {
          setters.add(method.getName());
        } else if (Modifier.isPublic(method.getModifiers())&&
                   method.getParameterTypes().length == 0) {
          if (method.getName().startsWith("has")) {
            hasMethods.put(method.getName(), method);
          } else if (method.getName().startsWith("get")) {
            getters.put(method.getName(), method);
          }
        }
      }
    }

    for (Map.Entry<String, Method> entry : getters.entrySet()) {
      String name = entry.getKey().substring(3);

      // Getters for repeated fields are named "get(Field)List".
      if (name.endsWith("List") &&
          !name.endsWith("OrBuilderList") &&
          !name.equals("List")) {
        Method method = entry.getValue();
        if (method != null && method.getReturnType().equals(List.class)) {
          name = name.substring(0, name.length() - "List".length());
          Object value = BaseMessage.invokeMethod(method, message);
          printField(out, indent, name, value);
          continue;
        }
      }

      // Getters for map fields are named "get(Field)Map".
      if (name.endsWith("Map") && !name.equals("Map")) {
        Method method = entry.getValue();
        if (method != null && method.getReturnType().equals(Map.class) &&
            !method.isAnnotationPresent(Deprecated.class) &&
            Modifier.isPublic(method.getModifiers())) {
          name = name.substring(0, name.length() - "Map".length());
          Object value = BaseMessage.invokeMethod(method, message);
          printField(out, indent, name, value);
          continue;
        }
      }

      if (!setters.contains("set" + name)) {
        continue;
      }
      // When getFoo also exists, getFooBytes is skipped so the same string field is not printed
      // twice.
      if (name.endsWith("Bytes") && getters.containsKey(
              "get" + name.substring(0, name.length() - "Bytes".length()))) {
        continue;
      }

      Method method = entry.getValue();
      Method methodToCallString = hasMethods.get("has" + name);
      if (method != null) {
        Object value = BaseMessage.invokeMethod(method, message);
        boolean print;
        // With no has-method, only non-default values print. Raw bits are compared, so -0.0 prints
        // and +0.0 does not. Types not listed, Long included, always print.
        if (methodToCallString == null) {
          if (value instanceof Boolean) {
            print = ((Boolean) value).booleanValue();
          } else if (value instanceof Integer) {
            print = !value.equals(0);
          } else if (value instanceof Float) {
            print = Float.floatToRawIntBits((Float) value) != 0;
          } else if (value instanceof Double) {
            print = Double.doubleToRawLongBits((Double) value) != 0;
          } else if (value instanceof String) {
            print = !value.equals("");
          } else if (value instanceof ByteString) {
            print = !value.equals(ByteString.EMPTY);
          } else if (value instanceof AbstractMessage) {
            print = value != (BaseMessage) ((BaseMessage) (AbstractMessage) value).dispatch(6);
          } else if (value instanceof Enum) {
            print = ((Enum<?>) value).ordinal() != 0;
          } else {
            print = true;
          }
        } else {
          // With a has-method, presence decides and a default value can still print.
          print = (Boolean) BaseMessage.invokeMethod(methodToCallString, message);
        }
        if (print) {
          printField(out, indent, name, value);
        }
      }
    }

    UnknownFieldSet unknownFields = message.unknownFields;
    if (unknownFields != null) {
      for (int i = 0; i < unknownFields.count; i++) {
        // The tag's low 3 bits hold the wire type, so tag 26 prints under the name "3".
        printField(out, indent, String.valueOf(unknownFields.tags[i] >>> 3), unknownFields.values[i]);
      }
    }
  }

  /**
   * Large indents are written in chunks, for example 170 as 80 + 80 + 10. Zero or a negative
   * indent appends nothing.
   */
  public static void appendIndent(int indent, StringBuilder out) {
    while (indent > 0) {
      int n = indent > INDENT_SPACES.length ? INDENT_SPACES.length : indent;
      out.append(INDENT_SPACES, 0, n);
      indent -= n;
    }
  }

}
