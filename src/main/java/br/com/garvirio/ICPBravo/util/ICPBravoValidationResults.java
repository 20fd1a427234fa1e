/*
 * Collects validation error and warning messages in two lists. Validity depends only on errors;
 * warnings are reported but never make a result invalid. mergeWith appends another result's
 * messages, keeping duplicates.
 */
package br.com.garvirio.ICPBravo.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Agrega resultados de erro. 
 */
public class ICPBravoValidationResults {

	public List<String> getErrors() {
		return errors;
	}
	
	public List<String> getWarnings(){
		return warnings;
	}
	
	public boolean isValid() {
		return !this.hasErros();
	}
	
	public boolean hasErros(){
		return this.errors.size() > 0;
	}
	
	public boolean hasWarnings(){
		return this.warnings.size() > 0;
	}
	
	/**
	 * With no extra arguments, args is an empty array, not null, so the message still goes through
	 * String.format. A literal percent sign must therefore be written as %%. Plain append happens
	 * only when a null array is passed explicitly.
	 */
	public void addError(String error, Object... args){
		if (args == null){
			this.errors.add(error);
		}
		else{
			this.errors.add(String.format(error, args));
		}
	}
	
	public void mergeWith(ICPBravoValidationResults validationResult){
		this.errors.addAll(validationResult.getErrors());
		this.warnings.addAll(validationResult.getWarnings());
	}
	
	public void addWarning(String warning, Object... args){
		if (args == null){
			this.warnings.add(warning);
		}
		else{
			this.warnings.add(String.format(warning, args));
		}		
	}
	
	private List<String> errors;
	private List<String> warnings;
	
	/**
	 * Constructor.
	 */
	public ICPBravoValidationResults(){
		errors = new ArrayList<String>();
		warnings = new ArrayList<String>();
	}
	
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		
		// Prints both counts and then each message on its own tabbed line prefixed by '#'. The
		// "Alertas:" header appears only when there are warnings.
		sb.append("ICPBravoValidationResults: \n");
		sb.append("Erros encontrados: " + errors.size() + "\n");
		if(hasErros()){
			for (String error : errors) {
				sb.append("\t#"+error+"\n");
			}
		}
		sb.append("\n");
		sb.append("Alertas encontrados: " + warnings.size() + "\n");
		if(hasWarnings()){
			sb.append("Alertas: \n");
			for (String warnings : this.warnings) {
				sb.append("\t#"+warnings+"\n");	
			}
		}
		
		return sb.toString();
	}
}
