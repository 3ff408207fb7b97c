/*
 * Runs three guest instructions, 13 bytes in all, as one block against the Processor. It lowers
 * ebp by 10, raises esi by 2 through the SI store helper, then takes a JNS-style branch chosen by
 * the sign of the new ebp value. Results stay in locals until the branch target is known, so a
 * throw while resolving the target can still commit the first two instructions and leave eip on
 * the jump. The getters describe the same block to the surrounding framework.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_494816932 extends ProtectedModeTemplateBlock{

    @Override
    public int execute(Processor cpu){
        // Returned on both exits; it matches the instruction count of 3 from getX86Count.
        int ret = 3;
        int ebpValue, immediate, difference, newEbp, esiValue, newEsi, nextEip, offset, target, borrow;
        esiValue = cpu.esi;
        boolean a,o,z,c,s, p;        Segment ThisSegment;
        // The original ebp is kept apart from difference because the borrow and flag helpers below
        // need the operand before subtraction.
        ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(10);
        difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ebpValue,immediate);
        newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
        // newEsi is only computed here; cpu.esi is written after the branch succeeds, and the
        // fault path rebuilds the same value from esiValue.
        newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiValue,ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
        ThisSegment = cpu.cs;
        // The fall-through address is eip plus the full block length of 13, the byte just past the
        // branch.
        nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,13);
        offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(6106);
        // Only the sign flag is needed to choose the branch, so it is computed first; the other
        // five flags wait until the branch outcome is known.
        s = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        try{
            target = ProtectedModeUCodeStaticMethods.eip_nef_JNS_O32_cs_eip_reg0_sflag(ThisSegment,nextEip,offset,s);
        }catch(ProcessorException e){
            cpu.esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esiValue,ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esiValue),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(2)));
            cpu.ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(difference);
            // leave eip at the faulting jump instruction
            cpu.eip = (cpu.eip + 7);
            // Flags are still derived from the subtraction here, because that instruction finished
            // before the fault.
            borrow = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue);
            c = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( borrow ,immediate);
            p = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            a = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,immediate,borrow);
            z = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
            o = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,immediate,borrow);
            cpu.setOverflowFlag(o);
            cpu.setSignFlag(s);
            cpu.setZeroFlag(z);
            cpu.setAuxiliaryCarryFlag(a);
            cpu.setParityFlag(p);
            cpu.setCarryFlag(c);

            // Called last, once esi, ebp, eip and all six flags hold their post-subtraction
            // values.
            cpu.handleProtectedModeException(e);
            return ret;
        }
        borrow = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ebpValue);
        c = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1( borrow ,immediate);
        p = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        a = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,immediate,borrow);
        z = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        o = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,immediate,borrow);
        cpu.setOverflowFlag(o);
        cpu.setSignFlag(s);
        cpu.setZeroFlag(z);
        cpu.setAuxiliaryCarryFlag(a);
        cpu.setParityFlag(p);
        cpu.setCarryFlag(c);
        cpu.eip = target;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;

        return ret;
    }

    @Override
    public int getX86Length(){
        return 13;
    }

    @Override
    public int getX86Count(){
        return 3;
    }

    @Override
    public int[] getMicrocodes(){
        // Sixteen entries, one per slot of getPositions; index 14 holds the same 6106 that execute
        // passes as the branch offset.
        int[] codes = new int[16];
        codes[0] = 48;
        codes[1] = 27;
        codes[2] = 2;
        codes[3] = 20;
        codes[4] = 40;
        codes[5] = 35;
        codes[6] = 241;
        codes[7] = 168;
        codes[8] = 10;
        codes[9] = 16;
        codes[10] = 257;
        codes[11] = 167;
        codes[12] = 2;
        codes[13] = 255;
        codes[14] = 6106;
        codes[15] = 422;
        return codes;
    }

    @Override
    public int[] getPositions(){
        // Each entry is the byte offset in the block reached after the instruction owning that
        // microcode: slots 0–5 end at 4, 6–11 at 7, 12–15 at 13. The 7 is the eip + 7 used on the
        // fault path.
        int[] position = new int[16];
        position[0] = 4;
        position[1] = 4;
        position[2] = 4;
        position[3] = 4;
        position[4] = 4;
        position[5] = 4;
        position[6] = 7;
        position[7] = 7;
        position[8] = 7;
        position[9] = 7;
        position[10] = 7;
        position[11] = 7;
        position[12] = 13;
        position[13] = 13;
        position[14] = 13;
        position[15] = 13;
        return position;
    }
    
    @Override
    public String getDisplayString(){
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString()).append('\n');
        
        int[] codes = getMicrocodes();
        for(int i = 0; i < codes.length; i++)
            sb.append(i).append(": ").append(codes[i]).append('\n');
        
        return new String(sb);
    }
}
