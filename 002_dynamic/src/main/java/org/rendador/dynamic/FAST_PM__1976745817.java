/*
 * Runs a 19-byte, eight-instruction body of 32-bit guest code in protected mode as one straight
 * Java step. It works on local copies of the guest registers and writes them back to the Processor
 * only at the end. The body copies EDI to ECX and increments EAX. It then loads a doubleword from
 * DS at ECX+EDX+4 into ECX and multiplies ECX by EAX. Finally it adds 4 to EDX, adds ECX to EBX,
 * compares EAX with ESI and branches back to the block start while EAX is less. Each of the two
 * calls that can raise a ProcessorException has its own handler, which commits the instructions
 * finished before it, moves EIP to that instruction and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1976745817 extends ProtectedModeTemplateBlock {

    /**
     * Returns 8 on every path, both exception paths included.
     */
    public int execute(Processor processor) {
        int x86Count = 8;

        // The effective address is built from EDI (copied into ECX by the first instruction) plus
        // EDX plus 4 before anything is stored. For example, EDI=0x1000 and EDX=0x20 give offset
        // 0x1024.
        Segment dataSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(processor.ds);
        int ediValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi);
        int ecxFromEdi = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ediValue);
        int addrWithEcx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, ecxFromEdi);
        int edx = processor.edx;
        int addrWithEdx = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(addrWithEcx, edx);
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addrWithEdx, 4);

        int memValue;
        try {
            // The load runs ahead of the increment of EAX, even though the increment comes first
            // in the guest code. That is why the handler below must still apply the increment and
            // its flags.
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dataSegment, address);
        } catch (ProcessorException e) {
            // Commit the instructions completed before the faulting memory read
            int eaxIncremented = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)));
            int ecxStored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi));

            // Incrementing leaves the carry flag alone, so this handler derives only overflow,
            // sign, zero, auxiliary carry and parity, and never calls setCarryFlag.
            boolean incParity = ProtectedModeUCodeStaticMethods.pflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)));
            boolean incAuxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)));
            boolean incZero = ProtectedModeUCodeStaticMethods.zflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)));
            boolean incSign = ProtectedModeUCodeStaticMethods.sflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)));
            boolean incOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_INC_O32_FLAGS_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax)));

            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(
                    ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(
                            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0,
                                    ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(
                                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(processor.edi))),
                            edx), 4);

            processor.setOverflowFlag(incOverflow);
            processor.setSignFlag(incSign);
            processor.setZeroFlag(incZero);
            processor.setAuxiliaryCarryFlag(incAuxCarry);
            processor.setParityFlag(incParity);
            processor.ecx = ecxStored;
            processor.eax = eaxIncremented;
            // EIP advances 3 bytes, past the first two instructions, so it points at the load that
            // faulted when the exception is handled.
            processor.eip += 3;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        int loadedValue = memValue;
        int eaxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax);
        int eaxInc = ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(eaxLoaded);
        int eaxStored = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(eaxInc);
        // The loaded value replaces the EDI copy in ECX, and only then is it multiplied by the
        // already incremented EAX.
        int ecxLoadedValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(loadedValue);
        int imulLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxLoadedValue);
        int imulRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eaxStored);
        // Example: a loaded value of 7 with EAX going from 2 to 3 gives ECX = 21, which the EBX
        // addition below then accumulates.
        int imulResult = ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight);
        int ecxStored = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(imulResult);
        int edxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx);
        int edxAddend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4);
        int edxSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(edxLoaded, edxAddend);
        int edxStored = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(edxSum);
        int ebxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx);
        int ebxAddend = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxStored);
        int ebxSum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ebxLoaded, ebxAddend);
        int ebxStored = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxSum);
        Segment codeSegment = processor.cs;
        // nextEip is the address just past the 19-byte block. The displacement -19 taken from it
        // lands on the block's first byte, so a taken branch reruns this same body.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 19);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(-19);

        // cmp eax, esi
        int cmpLeft = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eaxStored);
        int cmpRight = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(processor.esi);
        int subResult = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(cmpLeft, cmpRight);
        // subOriginal keeps the left operand for the overflow, carry and auxiliary-carry helpers,
        // which need both inputs and the difference. The difference itself is used only for flags,
        // since the comparison writes no register.
        int subOriginal = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(cmpLeft);
        boolean subOverflow = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, cmpRight, subOriginal);
        boolean subSign = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(subResult);

        int jumpTarget;
        try {
            // Branches when sign differs from overflow (signed less than). EAX=5 and ESI=10 give
            // -5, sign set and overflow clear, so the target is the block start. EAX=10 and ESI=10
            // give 0, so execution falls through to nextEip.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(codeSegment, nextEip, jumpOffset, subOverflow, subSign);
        } catch (ProcessorException e) {
            int edxStoredAgain = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            int ebxStoredAgain = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(
                    ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(
                            ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(processor.ebx),
                            ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecxStored)));
            // These four flags are not needed to decide the branch, so they are computed only
            // after it. The handler and the normal path compute them the same way.
            boolean subCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOriginal, cmpRight);
            boolean subParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
            boolean subAuxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, cmpRight, subOriginal);
            boolean subZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            processor.setOverflowFlag(subOverflow);
            processor.setSignFlag(subSign);
            processor.setZeroFlag(subZero);
            processor.setAuxiliaryCarryFlag(subAuxCarry);
            processor.setParityFlag(subParity);
            processor.setCarryFlag(subCarry);
            processor.ebx = ebxStoredAgain;
            processor.edx = edxStoredAgain;
            processor.ecx = ecxStored;
            processor.eax = eaxStored;
            // All seven earlier instructions are committed here, with EBX, EDX, ECX and EAX at
            // their final values. EIP moves 17 bytes to the start of the branch that raised the
            // exception.
            processor.eip += 17;
            processor.handleProtectedModeException(e);
            return x86Count;
        }

        boolean subCarry = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(subOriginal, cmpRight);
        boolean subParity = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(subResult);
        boolean subAuxCarry = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(subResult, cmpRight, subOriginal);
        boolean subZero = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(subResult);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        processor.setOverflowFlag(subOverflow);
        processor.setSignFlag(subSign);
        processor.setZeroFlag(subZero);
        processor.setAuxiliaryCarryFlag(subAuxCarry);
        processor.setParityFlag(subParity);
        processor.setCarryFlag(subCarry);
        // Registers and EIP are written back only after the branch has resolved. EIP becomes
        // either the block start or nextEip.
        processor.eip = jumpTarget;
        processor.ebx = ebxStored;
        processor.edx = edxStored;
        processor.ecx = ecxStored;
        processor.eax = eaxStored;
        return x86Count;
    }

    /**
     * Must agree with the 19 given to the EIP update and with the -19 branch displacement in
     * execute.
     */
    public int getX86Length() { return 19; }
    /**
     * Must match the count that execute returns.
     */
    public int getX86Count() { return 8; }

    /**
     * Holds 37 entries, the same count as getPositions.
     */
    public int[] getMicrocodes() {
        return new int[] { 208, 205, 152, 54, 155, 170, 14, 308, 309, 3, 4, 169, 205, 0, 203, 192, 353, 205, 220, 168, 4, 20, 209, 202, 199, 219, 20, 200, 202, 152, 272, 16, 167, 2, 8, -19, 105 };
    }
    /**
     * Non-decreasing byte offsets that end at 19, the block length. Its eight distinct values (2,
     * 3, 7, 10, 13, 15, 17, 19) match the instruction count, and 3 and 17 are the amounts the two
     * exception handlers add to EIP.
     */
    public int[] getPositions() {
        return new int[] { 2, 2, 3, 3, 3, 3, 7, 7, 7, 7, 7, 7, 7, 7, 10, 10, 10, 10, 13, 13, 13, 13, 13, 13, 15, 15, 15, 15, 15, 17, 17, 17, 17, 19, 19, 19, 19 };
    }

}
