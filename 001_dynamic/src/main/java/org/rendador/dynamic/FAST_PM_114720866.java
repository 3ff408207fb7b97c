package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Same block shape as the first: AH is ANDed with -7, 4 is subtracted from EBP, then JNS is taken
 * on the SUB's sign flag. The only difference is the jump target immediate, 20545, which also
 * appears at index 14 of getMicrocodes. The length of 12 and count of 3 must stay in step with
 * getPositions, whose last entries read 12.
 */
public class FAST_PM_114720866 extends ProtectedModeTemplateBlock
{

    /**
     * Results stay in locals until the JNS returns, so a ProcessorException from the jump leaves
     * nothing half written. In the catch path, EAX, EBP and all six SUB flags are committed first,
     * and EIP is advanced by 6 to sit on the jump, which is where the positions table places the
     * end of the second instruction. Only then is the exception handled. Any change to the
     * instruction mix must update that 6, the 12 passed to the EIP update, and the position table
     * together.
     */
    public int execute(Processor processor)
    {
/*BC   */int _x86Count = 3;

/*BC*/                int eax = processor.eax;
/*BC*/		            int eax_next = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
/*BC*/		                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
/*BC*/		                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
/*BC*/		
/*BC*/		            int ebp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(processor.ebp);
/*BC*/		            int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
/*BC*/		            int ebp_result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebp, immediate);
/*BC*/		            int ebp_next = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebp_result);
/*BC*/		
/*BC*/		            Segment cs = processor.cs;
/*BC*/		            int eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 12);
/*BC*/		            int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(20545);
/*BC*/		            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ebp_result);
/*BC*/		            int cs_eip_next_eip;
/*BC*/    try{
/*BC*/		            cs_eip_next_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(cs, eip, target, sflag);
/*BC*/	        }catch (ProcessorException e){
/*BC*/		            int eax_excp = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax,
/*BC*/		                    ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax),
/*BC*/		                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-7)));
/*BC*/		            int ebp_excp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebp_result);
/*BC*/		            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
/*BC*/		            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);
/*BC*/		            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ebp_result);
/*BC*/		            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ebp_result, immediate, reg2);
/*BC*/		            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ebp_result);
/*BC*/		            processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ebp_result, immediate, reg2));
/*BC*/		            processor.setSignFlag(sflag);
/*BC*/		            processor.setZeroFlag(zflag);
/*BC*/		            processor.setAuxiliaryCarryFlag(aflag);
/*BC*/		            processor.setParityFlag(pflag);
/*BC*/		            processor.setCarryFlag(cflag);
/*BC*/			    processor.ebp = ebp_excp;
/*BC*/			    processor.eax = eax_excp;
/*BC*/			    // the first two instructions have completed before the faulting jump
/*BC*/		            processor.eip += 6;
/*BC*/		            processor.handleProtectedModeException(e);
/*BC*/		            return _x86Count;
/*BC*/	        }

/*BC*/		int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebp);
/*BC*/		boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);
/*BC*/		boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ebp_result);
/*BC*/		boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ebp_result, immediate, reg2);
/*BC*/		boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ebp_result);
/*BC*/		processor.setOverflowFlag(ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ebp_result, immediate, reg2));
/*BC*/		processor.setSignFlag(sflag);
/*BC*/		processor.setZeroFlag(zflag);
/*BC*/		processor.setAuxiliaryCarryFlag(aflag);
/*BC*/		processor.setParityFlag(pflag);
/*BC*/		processor.setCarryFlag(cflag);

/*BC*/            processor.eip = cs_eip_next_eip;
/*BC*/            processor.ebp = ebp_next;
/*BC*/            processor.eax = eax_next;


/*BC   */    return _x86Count;
/*BC   */}

/*BC   */public int getX86Length() {
/*BC   */	return 12;
/*BC   */}

/*BC   */public int getX86Count() {
/*BC   */	return 3;
/*BC   */}

/*BC   */public int[] getMicrocodes() {
/*BC   */	int[] tc = new int[16];
/*BC   */	tc[0]= 46;
/*BC   */	tc[1]= 26;
/*BC   */	tc[2]= -7;
/*BC   */	tc[3]= 57;
/*BC   */	tc[4]= 60;
/*BC   */	tc[5]= 39;
/*BC   */	tc[6]= 241;
/*BC   */	tc[7]= 168;
/*BC   */	tc[8]= 4;
/*BC   */	tc[9]= 16;
/*BC   */	tc[10]=257;
/*BC   */	tc[11]=167;
/*BC   */	tc[12]=2;
/*BC   */	tc[13]=255;
/*BC   */	tc[14]=20545;
/*BC   */	tc[15]=422;
/*BC   */	return tc;
/*BC   */}

/*BC   */public int[] getPositions() {
/*BC   */	int[] tc = new int[16];
/*BC   */	tc[0]= 3;
/*BC   */	tc[1]= 3;
/*BC   */	tc[2]= 3;
/*BC   */	tc[3]= 3;
/*BC   */	tc[4]= 3;
/*BC   */	tc[5]= 3;
/*BC   */	tc[6]= 6;
/*BC   */	tc[7]= 6;
/*BC   */	tc[8]= 6;
/*BC   */	tc[9]= 6;
/*BC   */	tc[10]=6;
/*BC   */	tc[11]=6;
/*BC   */	tc[12]=12;
/*BC   */	tc[13]=12;
/*BC   */	tc[14]=12;
/*BC   */	tc[15]=12;
/*BC   */	return tc;
/*BC   */}

/*BC   */public String getDisplayString() {
/*BC   */	StringBuilder strBuffer = new StringBuilder();
/*BC   */	strBuffer.append(toString() + '\n');
/*BC   */	int[] microcodes = getMicrocodes();
/*BC   */	for(int i=0;i< microcodes.length;i++) {
/*BC   */		strBuffer.append(i + ": " + microcodes[i] + '\n');
/*BC   */	}
/*BC   */	return strBuffer.toString();
/*BC   */  }

}
