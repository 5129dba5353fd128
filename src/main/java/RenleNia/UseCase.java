/*
 * Models one use case: a name, typed parameters, a precondition, a postcondition and an optional
 * command template. getValidTransitions enumerates every parameter combination the parameter types
 * allow, keeps those whose precondition holds in a given Knowledge, and pairs each with the
 * Knowledge computed from the postcondition. The test-case methods instead ask UCSystem to solve
 * the precondition as true or false, then search for a shortest path to a state where some
 * parameters satisfy each solved case, and append a call to this use case. getCommand turns each
 * step into a line of a test script.
 */
package RenleNia;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Stack;
import java.util.regex.Matcher;

public class UseCase {

    protected String name;
    protected ArrayList params;
    protected ASTBoolExpression precondition;
    protected ASTBoolExpression postcondition;
    protected String command;

    public UseCase(String _name,ArrayList _params) {
        name = _name;
        params = _params;
    }

    public String getString(String prefix) {
        String result = prefix;
        result+=name+"(";
        for (int i=0;i<params.size();i++) {
            Parameter p = (Parameter)params.get(i);
            result+=p.getName()+":"+p.getType().getName();
            if (i!=params.size()-1) result+=", ";
        }
        result+=")\n";
        result+=prefix+"|  PRE = "+ExpPrettyPrinter.prettyPrint(precondition)+"\n";
        result+=prefix+"| POST = "+ExpPrettyPrinter.prettyPrint(postcondition)+"\n";
        return result;
    }

    /**
     Etant donnee une connaissance decrivant l'etat du systeme,
     cette fonction rend l'ensemble des etats suceptibles d'etre
     atteints par le systeme suite a l'appel de ce Use Case.
     On l'appelle avec tous les jeux de parametres possibles.
    */

    public ArrayList getValidTransitions(Knowledge k) {
        ArrayList pp = getAllEffictiveParams();
        ArrayList result = new ArrayList();
        for (int i=0;i<pp.size();i++) {
            Hashtable p = (Hashtable)pp.get(i);
            // Each combination is one Hashtable from parameter name to value, passed to both
            // evaluators as the bindings for the parameter names.
            if (ExpEvaluator.evalExpr(precondition,p,k)) {
                result.add(new HistoryItem(this,p,PostEvaluator.evalPost(postcondition,p,k)));
            }
        }
        return result;
    }

    public String getLabel(Hashtable effectiveParams) {
        String result = name+"(";
        for (int i=0;i<params.size();i++) {
            Parameter p = (Parameter)params.get(i);
            result+=effectiveParams.get(p.getName());
            if (i!=params.size()-1) result+=", ";
        }
        result+=")";
        return result;
    }
    
    /**
     * Returns an empty string when no command template is set.
     */
    public String getCommand(Hashtable effectiveParams) {
		String result = "";
		
		if (command!=null) {
			result = command;
			for (int i=0;i<params.size();i++) {
				Parameter p = (Parameter)params.get(i);
				// Each "$name" in the command is replaced by its value, taken literally.
				result = result.replaceAll("\\$"+p.getName(),Matcher.quoteReplacement((String)effectiveParams.get(p.getName())));
			}
			return result;
		}
		
		return result;
	}

    /**
     Cette methode genere l'ensemble des jeux de parametres
     autorises par l'ensemble de types et variables globales
    */

    protected ArrayList all_params_cache = null;

    /**
     * Enumerates all parameter combinations like an odometer, with the first parameter changing
     * fastest. With types of 2 and 3 values, index goes [0,0], [1,0], [0,1], [1,1], [0,2], [1,2]
     * and stops when the last parameter wraps, giving 6 tables. The list is computed once and the
     * same object is returned afterwards, so types must be complete before the first call.
     */
    protected ArrayList getAllEffictiveParams() {
        if (all_params_cache!=null) return all_params_cache;
        ArrayList result = new ArrayList();
        int[] index = new int[params.size()];
        for (int i=0;i<params.size();i++) index[i]=0;
        boolean fini = false;
        while (!fini) {
            Hashtable hp = new Hashtable();
            for (int i=0;i<index.length;i++) {
                Parameter p = (Parameter)params.get(i);
                hp.put(p.getName(),p.getType().getValues().get(index[i]));
            }
            result.add(hp);
            // Sans parametre, un seul jeu (vide) est possible
            if (params.isEmpty()) fini = true;
            for (int i=0;i<params.size();i++) {
                Parameter p = (Parameter)params.get(i);
                if (index[i]!=p.getType().getValues().size()-1) {index[i]++;break;}
                else {if (i==params.size()-1) fini = true; index[i]=0;}
            }
        }
        all_params_cache = result;
        return all_params_cache;
    }

    public ArrayList getAllValidPreExp() {
        return UCSystem.getInstance().solve(precondition,true);
    }

    public ArrayList getAllInValidPreExp() {
        return UCSystem.getInstance().solve(precondition,false);
    }

    public ArrayList getAllValidTestCases() {
        ArrayList exps = getAllValidPreExp();
        ArrayList result = new ArrayList();
        UCSystem sys = UCSystem.getInstance();
        for (int i=0;i<exps.size();i++) {
            ASTBoolExpression exp = (ASTBoolExpression)exps.get(i);
            // Wrapping the case in an Exists over this use case's parameters lets the search
            // accept a state where any parameter combination satisfies it.
            ASTBoolExpression ee = new ASTBoolExpression(0);
            ASTExists exist = new ASTExists(0);
            exist.setParams(params);
            exist.setExp(exp);
            ee.jjtAddChild(exist);
            Stack p = sys.findShortestPath(sys.getInitKnowledge(),ee);
            if (p!=null) {
				// The appended step records this use case with the parameters the Exists node last
				// bound, and a new Knowledge instead of an evaluated postcondition; the path
				// before it ends in a state where the solved case holds.
				p.push(new HistoryItem(this,exist.getLast_found_params(),new Knowledge()));
				result.add(p);
			}
        }
        return result;
    }

    public ArrayList getAllInValidTestCases() {
        ArrayList exps = getAllInValidPreExp();
        ArrayList result = new ArrayList();
        UCSystem sys = UCSystem.getInstance();
        for (int i=0;i<exps.size();i++) {
            ASTBoolExpression exp = (ASTBoolExpression)exps.get(i);
            ASTBoolExpression ee = new ASTBoolExpression(0);
            ASTExists exist = new ASTExists(0);
            exist.setParams(params);
            exist.setExp(exp);
            ee.jjtAddChild(exist);
            Stack p = sys.findShortestPath(sys.getInitKnowledge(),ee);
			if (p!=null) {
				p.push(new HistoryItem(this,exist.getLast_found_params(),new Knowledge()));
				result.add(p);
				// Prints 1 for each case reached and 0 for each unreachable one; unreachable cases
				// add no test.
				System.out.print("1");
			} else {
				System.out.print("0");
			}
		}
		return result;
	}

	public String getName() {
		return name;
	}

	public ArrayList getParams() {
		return params;
	}

	public ASTBoolExpression getPostcondition() {
		return postcondition;
	}

	public ASTBoolExpression getPrecondition() {
		return precondition;
	}

	public void setPostcondition(ASTBoolExpression postcondition) {
		this.postcondition = postcondition;
	}

	public void setPrecondition(ASTBoolExpression precondition) {
		this.precondition = precondition;
	}
	
	public String getCommand() { return command; }
	
	public void setCommand(String command) { this.command = command; }
 
}
