/*
 * Checks the parser through UCSystem.load and the static expression entry points. It covers
 * declarations, initial knowledge, use cases, expression nodes and evaluation, and the line and
 * column given in a ParseException. The load helper writes the given text to a new temporary file
 * and loads that path, so each case parses a file just as the example does.
 */
package RenleNia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UCParserTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  UCSystem load(String text) throws Exception {
    File f = tmp.newFile();
    Files.write(f.toPath(), text.getBytes());
    return UCSystem.load(f.getPath());
  }

  @Test
  public void readsTypesInitialKnowledgeAndUseCases() throws Exception {
    UCSystem sys = UCSystem.load("examples/library.uc");
    // Objects are listed grouped under their type.
    assertEquals("[u1, u2 : user, b1, b2 : book]", sys.getTypes().toString());
    assertEquals("{registered(u1), available(b1), available(b2)}", sys.getInitKnowledge().toString());
    // Index 2 is the third use case declared in the example.
    UseCase borrow = (UseCase)sys.getUseCases().get(2);
    assertEquals("borrow(u:user, b:book)\n|  PRE = (opened()) and (registered(u)) and (available(b))\n"
        + "| POST = (borrowed(u, b)) and (not (available(b)))\n", borrow.getString(""));
    // The table maps each parameter name to an object name, and getCommand puts the objects in
    // place of the parameters: u becomes u2, b becomes b1.
    Hashtable p = new Hashtable();
    p.put("u", "u2");
    p.put("b", "b1");
    assertEquals("borrow u2 b1", borrow.getCommand(p));
  }

  @Test
  public void optionalPartsAndRepeatedTypes() throws Exception {
    // Covers a trailing line comment, a type declared on two lines (merged into "a, b : t"), and a
    // use case with neither postcondition nor command.
    UCSystem sys = load("a : t // first\nb : t\ninit { p(), q(a, b) }\nusecase u(x : t) pre p()\n");
    assertEquals("a, b : t", sys.getTypeByName("t").toString());
    assertEquals("{p(), q(a, b)}", sys.getInitKnowledge().toString());
    UseCase u = (UseCase)sys.getUseCases().get(0);
    assertNull(u.getPostcondition());
    assertNull(u.getCommand());
    // The precondition p() holds in the initial knowledge and x can be either object of type t,
    // giving two transitions.
    assertEquals(2, u.getValidTransitions(sys.getInitKnowledge()).size());
    // With no init block the initial knowledge is empty.
    assertEquals("{}", load("a : t\nusecase u() pre p()").getInitKnowledge().toString());
  }

  @Test
  public void expressionsBuildTheirNodes() throws Exception {
    UCSystem sys = UCSystem.load("examples/library.uc");
    // "and" binds tighter than "or", and the double "not" is kept as two nested nodes.
    assertEquals("(opened()) or ((available(b)) and (not (not (opened()))))",
        ExpPrettyPrinter.prettyPrint(sys.getExpression("opened() or available(b) and not not opened()")));
    // Parentheses override the precedence, and "=" is printed without spaces.
    assertEquals("((opened()) or (available(b))) and (u=v)",
        ExpPrettyPrinter.prettyPrint(sys.getExpression("(opened() or available(b)) and u = v")));
    // Quantifier parameters print as the placeholder PARAMS.
    assertEquals("{u/=v} implies {exists(PARAMS){borrowed(u, b)}}",
        ExpPrettyPrinter.prettyPrint(sys.getExpression("{u /= v} implies {exists(b : book){borrowed(u, b)}}")));

    Knowledge init = sys.getInitKnowledge();
    // An empty table means no parameter is bound. The forall fails because the initial knowledge
    // has registered(u1) but not registered(u2).
    assertFalse(ExpEvaluator.evalExpr(sys.getExpression("forall(u : user){ registered(u) }"), new Hashtable(), init));
    // True with u bound to u1 and v to u2.
    assertTrue(ExpEvaluator.evalExpr(sys.getExpression("exists(u : user, v : user){ u /= v and registered(u) }"), new Hashtable(), init));
    // Holds because no borrowed fact is in the initial knowledge, so every implication is
    // vacuously true.
    assertTrue(ExpEvaluator.evalExpr(sys.getExpression(
        "forall(u : user, b : book){ {borrowed(u, b)} implies {not available(b)} }"), new Hashtable(), init));
  }

  @Test
  public void errorsAreParseExceptions() throws Exception {
    // An undeclared type is named in the message.
    expectError("a : t\nusecase u(x : s) pre p(x)", "\"s\"");
    // The position reported is just past the dangling "and", where the input ends.
    expectError("a : t\nusecase u(x : t)\n pre p(x) and\n", "line 3, column 14");
    // The unknown character "#" is at column 11 of the third line.
    expectError("a : t\nusecase u(x : t)\n pre p(x) # q(x)\n", "line 3, column 11");
    UCSystem.load("examples/library.uc");
    try {
      // Two atoms with no operator between them: the error points at the second one.
      UCParser.parseExpression("opened() opened()");
      fail();
    } catch (ParseException e) {
      assertTrue(e.getMessage(), e.getMessage().contains("line 1, column 10"));
    }
  }

  /**
   * Passes only if loading throws a ParseException whose message contains part. It fails if
   * loading succeeds, and any other exception propagates.
   */
  void expectError(String text, String part) throws Exception {
    try {
      load(text);
      fail(text);
    } catch (ParseException e) {
      assertTrue(e.getMessage(), e.getMessage().contains(part));
    }
  }
}
