/*
 * Runs a fixed block of ten protected-mode x86 instructions against a Processor in one call of
 * execute. The block pushes ECX, moves DX into BX, shifts a copy of EBX right by 13 into EDI, and
 * uses EDI to index a dword table. It then uses that dword plus EBX to load a byte into CL,
 * rewrites AH with an AND and an OR, tests CL and branches with JNZ. Register results stay in
 * locals and reach cpu only at the end or inside a fault handler. The handler writes back the work
 * of the instructions that finished, points eip at the faulting instruction and passes the
 * exception on. The remaining methods describe the same block: its byte length, its instruction
 * count, and the parallel micro-op and offset tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Has no fields, so one instance can run the block any number of times; all mutable state lives in
 * the Processor passed to execute.
 */
public class FAST_PM__1041828647 extends ProtectedModeTemplateBlock
{
    public FAST_PM__1041828647()
    {
    }
    /**
     * Returns executeCount on every path, including each fault path.
     */
    public int execute(Processor cpu)
    {
        // Equals getX86Count; the value is returned even when a fault stops the block early.
        int executeCount = 10;
        Segment ss = cpu.ss;
        int ecx = cpu.ecx;
        int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx);
        // The local esp is never changed here; the post-push stack pointer is computed separately
        // and written to cpu.esp only when the block commits.
        int esp = cpu.esp;
        try {
            // The stack write comes first, so a fault here happens before any other instruction
            // has run.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss, pushValue, esp);
        } catch (ProcessorException e) {
            // Adding 0 leaves eip at the block start because the push is the first instruction; no
            // registers or flags are written before the handler runs.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }

        Segment ds = cpu.ds;
        Segment dwordSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ebxValue;
        // Builds ebxValue from DX merged into the old EBX, copies it to EDI, shifts EDI right by
        // 13 and forms 1890416 plus four times EDI. Example: ebxValue 24576 gives 24576 >>> 13 =
        // 3, so the address is 1890416 + 12 = 1890428.
        int dwordAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(cpu.ebx, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(cpu.edx))))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
        int dwordValue;
        try {
            // A fault here comes after the push, the BX move, the EDI copy and the shift have
            // finished.
            dwordValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dwordSeg, dwordAddress);
        } catch (ProcessorException e) {
            // The push write already succeeded, so the handler commits the decremented ESP.
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // The shifted EDI is not kept in a local on the main path, so the handler rebuilds it
            // from ebxValue with the same chain of helpers.
            int shiftedEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            // The shift's flags are only needed on this path. On the normal path the later TEST
            // overwrites every flag, so the shift's flags are never written.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 1890416), ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13))));
            // cpu is updated only after all values are computed, so the flag and register writes
            // happen together just before the handler.
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = shiftedEdi;
            cpu.esp = pushedEsp;
            cpu.ebx = ebxValue;
            // 9 is where the shift ends in getPositions, so eip points at the faulting load and
            // that instruction can run again after handling.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }

        // Reuses the DS segment already held in ds for the second memory operand.
        Segment byteSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int ediValue;
        // EDI becomes the loaded dword, and the byte address is EDI plus EBX. Example: dword 1000
        // and ebxValue 24576 address byte 25576.
        int byteAddress = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dwordValue)), ebxValue);
        int byteValue;
        try {
            // A fault here comes after six instructions, so EDI already holds the loaded dword.
            byteValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(byteSeg, byteAddress);
        } catch (ProcessorException e) {
            int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            // Recomputes the shift's flags from ebxValue, as in the earlier handler.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(cpu.getCarryFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(cpu.getParityFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(cpu.getZeroFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(cpu.getSignFlag(), ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(cpu.getOverflowFlag(), ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue)))), ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(13)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDI_addr0_edi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ediValue), ebxValue);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediValue;
            cpu.esp = pushedEsp;
            cpu.ebx = ebxValue;
            // 16 is the end offset of the dword load in getPositions, the start of the faulting
            // byte load.
            cpu.eip += 16;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }

        // eax is read only after both memory loads succeed, so no earlier fault path needs it.
        int eax = cpu.eax;
        // The helper names show AND with immediate -71 followed by OR with immediate -112, both
        // applied to the AH byte; the helper named STORE0_AH places each result back into the full
        // eax value.
        int ahMasked = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(eax, ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-71)));
        int eaxValue = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(ahMasked, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(ahMasked), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-112)));
        // The loaded byte becomes CL; the rest of ecx comes from the value read at the start.
        int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx, byteValue);
        // The post-push ESP is computed here from the unchanged local esp, because the stack write
        // earlier only stored the value.
        int pushedEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
        Segment cs = cpu.cs;
        // The block's base eip plus its full length of 30; the JNZ displacement is applied
        // relative to this address.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 30);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(3);
        // The AND result only feeds the flags and is never stored, so CL keeps the loaded byte.
        // This matches a TEST.
        int andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecxValue), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128));
        // This zero flag decides the branch and is also the value committed as ZF.
        boolean zeroFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        int branchEip;
        try {
            // Depending on zeroFlag, yields nextEip or nextEip displaced by jumpOffset, checked
            // against cs. A thrown exception leaves eip uncommitted.
            branchEip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zeroFlag);
        } catch (ProcessorException e) {
            // eaxValue from the main path is rebuilt here from ahMasked with the same OR.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(ahMasked, ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(ahMasked), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-112)));
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss, esp);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zeroFlag);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediValue;
            cpu.esp = faultEsp;
            cpu.ebx = ebxValue;
            cpu.ecx = ecxValue;
            cpu.eax = faultEax;
            // 28 is where the TEST ends, so eip points at the JNZ that faulted.
            cpu.eip += 28;
            cpu.handleProtectedModeException(e);
            return executeCount;
        }
        // The carry and overflow helpers take no operand, so those two flags do not depend on the
        // tested value.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(andResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zeroFlag);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is assigned absolutely because branchEip already includes the base eip plus 30 and
        // any jump.
        cpu.eip = branchEip;
        cpu.edi = ediValue;
        cpu.esp = pushedEsp;
        cpu.ebx = ebxValue;
        cpu.ecx = ecxValue;
        cpu.eax = eaxValue;
        return executeCount;
    }

    /**
     * Matches the offset passed when computing nextEip and the last entry of getPositions.
     */
    public int getX86Length()
    {
        return 30;
    }

    /**
     * Matches executeCount returned by execute.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * 46 entries, one for each entry of getPositions at the same index; the two arrays must stay
     * the same length.
     */
    public int[] getMicrocodes()
    {
        return new int[]{
203,
514,
38,
15,
199,
206,
208,
26,
13,
96,
206,
210,
14,
229,
1890416,
334,
169,
206,
0,
14,
314,
310,
22,
94,
0,
46,
26,
-71,
57,
60,
39,
46,
26,
-112,
84,
60,
39,
137,
26,
-128,
57,
39,
2,
8,
3,
23
        };
    }

    /**
     * Entries never decrease, and the values 9, 16 and 28 are the offsets added to eip by the
     * fault handlers; the last value equals getX86Length.
     */
    public int[] getPositions()
    {
        return new int[]{
1,
1,
4,
4,
6,
6,
9,
9,
9,
9,
9,
9,
16,
16,
16,
16,
16,
16,
16,
19,
19,
19,
19,
19,
19,
22,
22,
22,
22,
22,
22,
25,
25,
25,
25,
25,
25,
28,
28,
28,
28,
28,
30,
30,
30,
30
        };
    }
    /**
     * Lists toString followed by each micro-op as "index: value", one per line, in array order.
     */
    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');

        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');

        return builder.toString();
    }

}
