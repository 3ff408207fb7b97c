/*
 * Runs a block of five x86 instructions in protected mode against a Processor. It reads a dword
 * through DS, copies EDI into EAX, subtracts the loaded value (kept as EBX) from EAX, masks the
 * result and takes a short branch taken when the zero flag is clear. Intermediate values stay in
 * locals and reach the processor's registers and flags only at the end or in the branch's fault
 * path. getX86Length, getX86Count, getMicrocodes and getPositions describe the same block, with
 * getPositions giving a byte offset within the 17-byte block for each of the 22 microcodes.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1346686863 extends ProtectedModeTemplateBlock {

    /**
     * index is 5, equal to getX86Count, and is returned on the normal path and on both fault
     * paths.
     */
    public int execute(final Processor proc) {
        int index=5;
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2040072);
        int memValue;
        try {
            // No register or flag is written before this read, so on a fault the handler leaves
            // eip at the block start (the += 0) and passes the exception to the processor.
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,addr0);
        } catch(ProcessorException e) {
        
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2040072);

            proc.eip += 0;
            proc.handleProtectedModeException(e);
            return index;
        }

        // EDI is stored into EAX and read back, so reg0 is the old EDI value and becomes the
        // minuend of the subtraction.
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(proc.edi)));
        int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(memValue);
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx);
        // Example: with EDI 10 and a loaded value 3, difference is 7, which is also the value EAX
        // receives.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0,reg1);
        int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(difference);
        Segment cs = proc.cs;
        // nextEip is eip plus the full block length 17, and the branch offset 6 is applied
        // relative to it.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip,17);
        int offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(6);
        // The flags from this AND decide the branch: a difference of 0x800000 masked with 8388607
        // (0x7FFFFF) gives 0, so zf is true and the branch falls through to nextEip.
        int masked = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(8388607));
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        int eip;
    
        try {
            // This is the second call that can throw, and it runs after the earlier instructions
            // are complete. That is why the catch commits their flag and register results before
            // handling the fault.
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs,nextEip,offset,zf);
        } catch(ProcessorException e) {
        
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            // The auxiliary-carry flag comes from the subtraction's operands and result, while
            // parity and sign come from the masked value. Carry and overflow come from the
            // argument-less bitwise helpers.
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,reg1,ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(of);
            proc.setSignFlag(sf);
            proc.setZeroFlag(zf);
            proc.setAuxiliaryCarryFlag(af);
            proc.setParityFlag(pf);
            proc.setCarryFlag(cf);
            proc.ebx = ebx;
            proc.eax = eax;
            // Adding 15 moves eip to the last offset below 17 listed in getPositions, so the fault
            // is reported at the branch rather than at the block start.
            proc.eip += 15;
            proc.handleProtectedModeException(e);
            return index;
        }

        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference,reg1,ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0));
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(masked);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // The normal path computes the same flags as the fault path but sets eip to the branch
        // result instead of a fixed offset.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(of);
        proc.setSignFlag(sf);
        proc.setZeroFlag(zf);
        proc.setAuxiliaryCarryFlag(af);
        proc.setParityFlag(pf);
        proc.setCarryFlag(cf);
        proc.eip = eip;
        proc.ebx = ebx;
        proc.eax = eax;
        return index;
    }

    public int getX86Length() {
        return 17;
    }

    /**
     * Gives the number of guest instructions covered, matching the index that execute returns.
     */
    public int getX86Count() {
        return 5;
    }

    public int[] getMicrocodes() {
        int[] microcodes=new int[22];
        microcodes[0]= 14;
        microcodes[1]= 229;
        microcodes[2]= 8456;
        microcodes[3]= 169;
        microcodes[4]= 200;
        microcodes[5]= 0;
        microcodes[6]= 208;
        microcodes[7]= 155;
        microcodes[8]= 152;
        microcodes[9]= 222;
        microcodes[10]= 16;
        microcodes[11]= 155;
        microcodes[12]= 167;
        microcodes[13]= 152;
        microcodes[14]= 168;
        microcodes[15]= -1;
        microcodes[16]= 57;
        microcodes[17]= 191;
        microcodes[18]= 2;
        microcodes[19]= 8;
        microcodes[20]= 6;
        microcodes[21]= 23;
        return microcodes;
    }

    /**
     * The offsets never decrease and end at 17, the value of getX86Length, and several microcodes
     * share one offset.
     */
    public int[] getPositions() {
        int[] positions=new int[22];
        positions[0]= 6;
        positions[1]= 6;
        positions[2]= 6;
        positions[3]= 6;
        positions[4]= 6;
        positions[5]= 6;
        positions[6]= 8;
        positions[7]= 8;
        positions[8]= 10;
        positions[9]= 10;
        positions[10]= 10;
        positions[11]= 10;
        positions[12]= 10;
        positions[13]= 15;
        positions[14]= 15;
        positions[15]= 15;
        positions[16]= 15;
        positions[17]= 15;
        positions[18]= 17;
        positions[19]= 17;
        positions[20]= 17;
        positions[21]= 17;
        return positions;
    }

}
