/*
 * Executes a fixed, straight-line run of guest instructions against a Processor, reading and
 * writing its registers, flags, DS-relative memory and eip directly. execute loads three dwords
 * and one word through DS, adds two loaded values and stores the sum, transforms ebx with an add
 * and an arithmetic shift, compares ebx with eax, and finally sets eip from a conditional-jump
 * helper. Computed values stay in locals until the end, so each step that can throw has its own
 * handler that writes back only the results finished before it, advances eip by the matching byte
 * count and passes the exception to cpu.handleProtectedModeException. The four getters report
 * fixed metadata that agrees with the counts used in execute.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Compiled protected-mode block covering 10 x86 instructions (46 bytes).
 * Each memory access that can fault commits the registers and flags of the
 * instructions completed so far before handing the exception to the processor.
 */
public class FAST_PM__55711154
    extends ProtectedModeTemplateBlock
{
    
    /**
     * Runs the whole block and returns 10 on every path, including the ones that end in an
     * exception, so the caller counts the block's instructions even when a fault stops it partway.
     * The cpu's registers and flags are not written until a handler or the final commit writes
     * them.
     */
    public int execute(Processor cpu)
    {
        int x86Count = 10;
        Segment ds;
        // cpu.ds is read once into ds, and every later segment load in this method is resolved
        // from that one local rather than from cpu.ds again.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The first address is built from base 0 rather than from MEM_RESET. The same immediate
        // 2228628 later addresses the third load and the store, so the store writes back to the
        // location loaded here.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228628);
        int ebxValue;
        try {
            // The value goes into a local rather than into cpu.ebx; it only reaches the register
            // in a later commit.
            ebxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228628);
            // No access has completed before this first load, so eip stays at the block start and
            // no register is written before the exception is handed off.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228616);
        int edxValue;
        try {
            edxValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        }
        catch (ProcessorException e) {
            int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228616);
            // Only the first load has completed, so only ebx is written back, and eip moves past
            // its 6 bytes, the first value in getPositions.
            cpu.ebx = ebxStore;
            cpu.eip += 6;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228628);
        int ediValue;
        try {
            ediValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        }
        catch (ProcessorException e) {
            int edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228628);
            cpu.ebx = ebxStore;
            cpu.edx = edxStore;
            // Two loads have completed: ebx and edx are committed, and eip advances 12 bytes.
            cpu.eip += 12;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The word address adds the current cpu.eax to the immediate. cpu.eax is read live because
        // the block writes eax only at its commits.
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.eax), 2184224);
        int wordValue;
        try {
            // Reads 16 bits; the value is widened to 32 bits only when eax is computed.
            wordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg3, addr3);
        }
        catch (ProcessorException e) {
            int edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue);
            int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue);
            int ediStore = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.eax), 2184224);
            cpu.edi = ediStore;
            cpu.ebx = ebxStore;
            cpu.edx = edxStore;
            // The three dword loads are committed. eax is not, since its value comes from this
            // failed load.
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228628);
        int edxStore;
        int ediStore;
        // Computes edi + edx as the value to store and keeps ediStore and edxStore for every later
        // commit. For example, edi 5 and edx 7 give 12, which becomes both the new edi and the
        // dword written to memory.
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ediStore = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStore = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxValue)))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg4, addr4, sum);
        }
        catch (ProcessorException e) {
            // If the store throws, every result the block computes before the compare is
            // committed, including eax and the shifted ebx that the normal path computes only
            // after the store, and eip advances 36 bytes.
            int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
            // ebx becomes (ebx + 4095) shifted right arithmetically by 12. For example, ebx 4097
            // gives 8192, then 2; a negative sum keeps its sign through the arithmetic shift.
            int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            // For carry, parity, zero, sign and overflow, the flag computed from the edi + edx add
            // is passed into a SAR flag helper together with the shift operands and count 12, so
            // that helper decides which of the two operations the final flag reflects.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStore), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)))), ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095))))), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStore))), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            // Auxiliary carry comes from the add alone; unlike the other five flags, it is not
            // passed through a SAR helper.
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStore)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStore), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue))));
            boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStore))), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStore))), ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStore)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxStore), ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ediValue)))), ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228628);
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            // Registers are committed from the same locals the normal path uses, so a fault here
            // leaves them exactly as a completed run up to this point would.
            cpu.edi = ediStore;
            cpu.ebx = ebxStore;
            cpu.edx = edxStore;
            cpu.eax = eaxStore;
            cpu.eip += 36;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        
        // Sign-extends the loaded word: 0xFFFF becomes -1, and 0x7FFF stays 32767.
        int eaxStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
        int ebxStore = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxValue)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4095)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(12)));
        Segment cs = cpu.cs;
        // nextEip is the address just past the block's 46 bytes. It is passed with the offset 3 to
        // the jump helper, which returns the new eip.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 46);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        int subLeft;
        int subRight;
        int difference;
        // Compares ebx with eax by subtraction. difference feeds only the flags and is never
        // written to a register. With ebx 2 and eax -1, the difference is 3, so the zero and sign
        // flags are both false.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(subLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxStore), subRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxStore)));
        boolean signFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        int subOperand;
        // subOperand and subRight are kept because the carry and auxiliary-carry helpers need them
        // after the jump.
        boolean overflowFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOperand = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(subLeft));
        int jumpTarget;
        try {
            // Only zero, sign and overflow are computed before this call because they are the only
            // flags it takes. The call can throw, so it has its own handler.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JG_O8_cs_eip_reg0_zflag_sflag_oflag(cs, nextEip, jumpOffset, zeroFlag, signFlag, overflowFlag);
        }
        catch (ProcessorException e) {
            // Carry, parity and auxiliary carry are computed only after the jump attempt, from the
            // same subtraction values, on both the fault path and the normal path.
            boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, subRight);
            boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOperand);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflowFlag);
            cpu.setSignFlag(signFlag);
            cpu.setZeroFlag(zeroFlag);
            cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
            cpu.setParityFlag(parityFlag);
            cpu.setCarryFlag(carryFlag);
            cpu.edi = ediStore;
            cpu.ebx = ebxStore;
            cpu.edx = edxStore;
            cpu.eax = eaxStore;
            // On a jump fault, all registers and all six flags are committed, and eip advances 44
            // bytes, the start of the last position group rather than the end of the block.
            cpu.eip += 44;
            cpu.handleProtectedModeException(e);
            return x86Count;
        }
        
        // These three flags repeat the handler's computation so that the normal path commits the
        // same flag set.
        boolean carryFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOperand, subRight);
        boolean parityFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean auxiliaryCarryFlag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, subRight, subOperand);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflowFlag);
        cpu.setSignFlag(signFlag);
        cpu.setZeroFlag(zeroFlag);
        cpu.setAuxiliaryCarryFlag(auxiliaryCarryFlag);
        cpu.setParityFlag(parityFlag);
        cpu.setCarryFlag(carryFlag);
        // On success, eip is replaced by jumpTarget rather than incremented, so the helper's
        // result alone decides where execution continues.
        cpu.eip = jumpTarget;
        cpu.edi = ediStore;
        cpu.ebx = ebxStore;
        cpu.edx = edxStore;
        cpu.eax = eaxStore;
        return x86Count;
    }
    
    /**
     * Total byte length of the block; it matches the 46 passed to the eip update and the last
     * value in getPositions.
     */
    public int getX86Length()
    {
        return 46;
    }
    
    /**
     * Instruction count; it equals the x86Count that execute returns on every path.
     */
    public int getX86Count()
    {
        return 10;
    }
    
    /**
     * Builds a new 57-entry array on each call, so callers may modify it. It is parallel to
     * getPositions, which has the same length.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[57];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 404;
        microcodes[3] = 169;
        microcodes[4] = 200;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = 392;
        microcodes[9] = 169;
        microcodes[10] = 209;
        microcodes[11] = 0;
        microcodes[12] = 14;
        microcodes[13] = 229;
        microcodes[14] = 404;
        microcodes[15] = 169;
        microcodes[16] = 206;
        microcodes[17] = 0;
        microcodes[18] = 14;
        microcodes[19] = 307;
        microcodes[20] = 229;
        microcodes[21] = 21536;
        microcodes[22] = 9;
        microcodes[23] = 530;
        microcodes[24] = 155;
        microcodes[25] = 0;
        microcodes[26] = 199;
        microcodes[27] = 168;
        microcodes[28] = 4095;
        microcodes[29] = 20;
        microcodes[30] = 200;
        microcodes[31] = 202;
        microcodes[32] = 208;
        microcodes[33] = 217;
        microcodes[34] = 20;
        microcodes[35] = 206;
        microcodes[36] = 202;
        microcodes[37] = 199;
        microcodes[38] = 26;
        microcodes[39] = 12;
        microcodes[40] = 360;
        microcodes[41] = 200;
        microcodes[42] = 646;
        microcodes[43] = 208;
        microcodes[44] = 14;
        microcodes[45] = 229;
        microcodes[46] = 404;
        microcodes[47] = 161;
        microcodes[48] = 0;
        microcodes[49] = 199;
        microcodes[50] = 192;
        microcodes[51] = 16;
        microcodes[52] = 167;
        microcodes[53] = 2;
        microcodes[54] = 8;
        microcodes[55] = 3;
        microcodes[56] = 138;
        return microcodes;
    }
    
    /**
     * Builds a new 57-entry array parallel to getMicrocodes. Its values never decrease, take ten
     * distinct values to match getX86Count, and end at 46 to match getX86Length. The eip advances
     * in execute's handlers (6, 12, 18, 36 and 44) are all among these values.
     */
    public int[] getPositions()
    {
        int[] positions = new int[57];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 12;
        positions[7] = 12;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 18;
        positions[13] = 18;
        positions[14] = 18;
        positions[15] = 18;
        positions[16] = 18;
        positions[17] = 18;
        positions[18] = 25;
        positions[19] = 25;
        positions[20] = 25;
        positions[21] = 25;
        positions[22] = 25;
        positions[23] = 25;
        positions[24] = 25;
        positions[25] = 25;
        positions[26] = 31;
        positions[27] = 31;
        positions[28] = 31;
        positions[29] = 31;
        positions[30] = 31;
        positions[31] = 31;
        positions[32] = 33;
        positions[33] = 33;
        positions[34] = 33;
        positions[35] = 33;
        positions[36] = 33;
        positions[37] = 36;
        positions[38] = 36;
        positions[39] = 36;
        positions[40] = 36;
        positions[41] = 36;
        positions[42] = 36;
        positions[43] = 42;
        positions[44] = 42;
        positions[45] = 42;
        positions[46] = 42;
        positions[47] = 42;
        positions[48] = 42;
        positions[49] = 44;
        positions[50] = 44;
        positions[51] = 44;
        positions[52] = 44;
        positions[53] = 46;
        positions[54] = 46;
        positions[55] = 46;
        positions[56] = 46;
        return positions;
    }
}
