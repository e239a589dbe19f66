/*
 * Declares accessors through which one object hands out the preparation, execution, evaluation and
 * master-data controllers.
 */
package controller;

/**
 * 
 * Zweck:
 *   Interface der abgeleiteten Controller.
 *
 */
public interface IController {

	
    TestPreparationController getTestPreparationController ();


    TestExecutionController getTestExecutionController();


    TestEvaluationController getTestEvaluationController();
    
    
    MasterDataController getMasterDataController();


}
