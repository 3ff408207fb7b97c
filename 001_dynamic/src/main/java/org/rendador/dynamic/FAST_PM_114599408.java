package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * A compiled block of three x86 instructions spanning 12 bytes: AH is ANDed with the byte
 * immediate -7, 4 is subtracted from EBP, and the block ends with a JNS whose target immediate is
 * 16627. The counts and length here must agree with getX86Count, getX86Length and getPositions.
 */
public class FAST_PM_114599408 extends ProtectedModeTemplateBlock
{

    /**
     * Register results are computed into locals and written back only after the jump succeeds. If
     * the jump throws, the catch block recomputes the first two instructions' effects and commits
     * them, moves EIP past them by 6 bytes, and hands the exception on. Flags come from the SUB,
     * since the jump uses SF before it is committed. Returns 3 on both paths, so a fault still
     * counts the whole block.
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
/*BC*/		            int target = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(16627);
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
/*BC   */	tc[14]=16627;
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
