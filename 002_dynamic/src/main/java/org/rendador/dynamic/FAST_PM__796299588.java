/*
 * Runs a fixed sequence of seven protected-mode x86 instructions, 29 bytes long, as straight-line
 * Java over a Processor. The sequence is a multiply of EAX by 52, three dword loads from fixed DS
 * offsets, an add of ECX and EAX, a copy into EBX and a near call with displacement 6239. Results
 * stay in locals and reach the processor only at the end. Each memory access therefore has its own
 * try block, whose handler recomputes and commits only the instructions before the fault, advances
 * eip past them and hands the exception to handleProtectedModeException. The four getters describe
 * the same block as static data: its byte length, instruction count, microcode stream and
 * per-microcode byte offsets.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so execute depends only on the Processor passed in and on memory reached through
 * its segments.
 */
public class FAST_PM__796299588 extends ProtectedModeTemplateBlock
{
    public FAST_PM__796299588()
    {
    }

    /**
     * Returns 7 on every path, including each fault path. dwordZero, dwordOne and dwordTwo carry
     * loaded values forward so later handlers can commit them without reading memory again.
     */
    public int execute(Processor processor)
    {
        int x86Count = 7;
        // The same DS object is used for all three loads, so the three segment lookups all start
        // from this one read.
        Segment ds = processor.ds;

        // first dword load from DS:2040100
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The address is built from base 0 plus the offset 2040100.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040100);
        int dwordZero;
        try
        {
            // Nothing has been written to the processor before this load, so its handler only has
            // to replay the multiply that precedes it.
            dwordZero = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException pe)
        {
            // commit the imul that precedes the faulting load, then raise
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(52)));
            // Flags are recomputed from processor.eax, which still holds the value before the
            // multiply because no path assigns it before this point.
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(52));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(52));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040100);

            // Only CF and OF come from the multiply, so only those two flags are committed here.
            processor.setOverflowFlag(oflag);
            processor.setCarryFlag(cflag);
            processor.eax = eax;
            // The 3 bytes cover only the multiply, so eip lands on the faulting load; this matches
            // the value 3 in positions[0..4].
            processor.eip += 3;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        // second dword load from DS:2094404
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Unlike the first load, the base here is the result of MEM_RESET rather than a literal 0.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094404);
        int dwordOne;
        try
        {
            dwordOne = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr0);
        }
        catch (ProcessorException pe)
        {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(52)));
            // The first load completed into ECX, so its value is committed along with the multiply
            // result.
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(dwordZero);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(52));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(52));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094404);

            processor.setOverflowFlag(oflag);
            processor.setCarryFlag(cflag);
            processor.ecx = ecx;
            processor.eax = eax;
            // 9 = 3 bytes of multiply + 6 bytes of the first load, matching positions[5..10].
            processor.eip += 9;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        // third dword load from DS:2094400
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094400);
        int dwordTwo;
        try
        {
            dwordTwo = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr0);
        }
        catch (ProcessorException pe)
        {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(52)));
            // Operands of the add: ECX as reg0, and EAX after the multiply as reg1.
            int ecxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(dwordZero));
            int eaxOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(52))));
            int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ecxOperand, eaxOperand);
            int ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(sum);
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordOne);
            // reg2 is derived from the ECX operand and fed with eaxOperand and sum to the carry,
            // auxiliary and overflow helpers.
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxOperand);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxOperand, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxOperand, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxOperand, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2094400);

            // Only the add's six flags are set, because the add rewrites CF and OF and replaces
            // what the multiply produced.
            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.edx = edx;
            processor.ecx = ecx;
            processor.eax = eax;
            // 17 covers the multiply, two loads and the add, matching positions[17..21]. EAX still
            // holds the product because this third load is the one that would replace it.
            processor.eip += 17;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        // near call: push the return address and compute the new esp and eip
        Segment ss = processor.ss;
        // ESP is captured before the push so that both the stack write and the new-ESP computation
        // start from the same value.
        int esp = processor.esp;
        // The return address is computed from the current eip and the full block length 29, since
        // the call is the block's last instruction.
        int returnEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(processor.eip, 29);
        int eax;
        int ecxOperand;
        int eaxOperand;
        int sum;
        int ecx;
        int edx;
        int ebx;
        int newEsp;
        int newEip;
        try
        {
            // The stack write comes first inside the try. A fault here therefore leaves every
            // register result uncommitted, and the handler below replays them all.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, returnEip);
            eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordTwo);
            ecxOperand = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(dwordZero));
            eaxOperand = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(52))));
            sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ecxOperand, eaxOperand);
            ecx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(sum);
            edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordOne);
            ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx));
            // The new ESP and eip are computed here but assigned only after the try succeeds, so a
            // faulting push leaves both unchanged.
            newEsp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // The target comes from the return address plus the immediate 6239, which also appears
            // as microcodes[32].
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(processor.cs, returnEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(6239));
        }
        catch (ProcessorException pe)
        {
            // On a call fault, everything through the copy into EBX is committed. ESP and eip keep
            // their pre-call values apart from the +24 advance.
            int eaxTemp = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dwordTwo);
            int ecxOperandTemp = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(dwordZero));
            int eaxOperandTemp = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_IMUL_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(processor.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(52))));
            int sumTemp = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ecxOperandTemp, eaxOperandTemp);
            int ecxTemp = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(sumTemp);
            int edxTemp = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(dwordOne);
            int ebxTemp = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxTemp));
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxOperandTemp);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxOperandTemp, reg2);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sumTemp);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sumTemp, eaxOperandTemp, reg2);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sumTemp);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sumTemp);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sumTemp, eaxOperandTemp, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

            processor.setOverflowFlag(oflag);
            processor.setSignFlag(sflag);
            processor.setZeroFlag(zflag);
            processor.setAuxiliaryCarryFlag(aflag);
            processor.setParityFlag(pflag);
            processor.setCarryFlag(cflag);
            processor.ebx = ebxTemp;
            processor.edx = edxTemp;
            processor.ecx = ecxTemp;
            processor.eax = eaxTemp;
            // 24 = every instruction except the 5-byte call (29 − 5), matching positions[28..29].
            processor.eip += 24;
            processor.handleProtectedModeException(pe);
            return x86Count;
        }

        // The success path derives the add's flags after the try, using the same helpers and
        // operands as the handlers.
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ecxOperand);
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(eaxOperand, reg2);
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxOperand, reg2);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(sum);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(sum, eaxOperand, reg2);
        // The MEM_RESET call here, like the one at the end of the call handler, runs after the
        // last memory access of the block.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        processor.setOverflowFlag(oflag);
        processor.setSignFlag(sflag);
        processor.setZeroFlag(zflag);
        processor.setAuxiliaryCarryFlag(aflag);
        processor.setParityFlag(pflag);
        processor.setCarryFlag(cflag);
        // eip is replaced by the call target instead of being advanced, and ESP takes the value
        // that accounts for the pushed return address.
        processor.eip = newEip;
        processor.esp = newEsp;
        processor.ebx = ebx;
        processor.edx = edx;
        processor.ecx = ecx;
        processor.eax = eax;
        return x86Count;
    }

    public int getX86Length()
    {
        // The same 29 is passed to the eip update when computing the call's return address.
        return 29;
    }

    public int getX86Count()
    {
        // Equals the x86Count that execute returns.
        return 7;
    }

    public int[] getMicrocodes()
    {
        // 34 entries, parallel to getPositions. The values 52 and 6239 at indexes 2 and 32 are the
        // same immediates execute uses for the multiply and the call.
        int[] microcodes = new int[34];
        microcodes[0] = 152;
        microcodes[1] = 168;
        microcodes[2] = 52;
        microcodes[3] = 353;
        microcodes[4] = 155;
        microcodes[5] = 14;
        microcodes[6] = 229;
        microcodes[7] = 8484;
        microcodes[8] = 169;
        microcodes[9] = 205;
        microcodes[10] = 0;
        microcodes[11] = 14;
        microcodes[12] = 229;
        microcodes[13] = -2748;
        microcodes[14] = 169;
        microcodes[15] = 209;
        microcodes[16] = 0;
        microcodes[17] = 203;
        microcodes[18] = 192;
        microcodes[19] = 20;
        microcodes[20] = 205;
        microcodes[21] = 202;
        microcodes[22] = 14;
        microcodes[23] = 229;
        microcodes[24] = -2752;
        microcodes[25] = 169;
        microcodes[26] = 155;
        microcodes[27] = 0;
        microcodes[28] = 203;
        microcodes[29] = 200;
        microcodes[30] = 2;
        microcodes[31] = 255;
        microcodes[32] = 6239;
        microcodes[33] = 472;

        return microcodes;
    }

    public int[] getPositions()
    {
        // Same length as the microcode array. Each run of equal values marks one instruction,
        // giving seven distinct offsets: 3, 9, 15, 17, 22, 24 and 29. The offsets 3, 9, 17 and 24
        // equal the eip advances in execute's handlers, and 29 equals getX86Length.
        int[] positions = new int[34];
        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 9;
        positions[6] = 9;
        positions[7] = 9;
        positions[8] = 9;
        positions[9] = 9;
        positions[10] = 9;
        positions[11] = 15;
        positions[12] = 15;
        positions[13] = 15;
        positions[14] = 15;
        positions[15] = 15;
        positions[16] = 15;
        positions[17] = 17;
        positions[18] = 17;
        positions[19] = 17;
        positions[20] = 17;
        positions[21] = 17;
        positions[22] = 22;
        positions[23] = 22;
        positions[24] = 22;
        positions[25] = 22;
        positions[26] = 22;
        positions[27] = 22;
        positions[28] = 24;
        positions[29] = 24;
        positions[30] = 29;
        positions[31] = 29;
        positions[32] = 29;
        positions[33] = 29;

        return positions;
    }
}
