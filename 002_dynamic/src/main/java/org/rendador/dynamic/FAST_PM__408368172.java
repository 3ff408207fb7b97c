/*
 * Runs a fixed sequence of nine x86 instructions, fifteen bytes long, as one protected-mode block,
 * and describes that sequence to its ProtectedModeTemplateBlock base through two parallel tables.
 * execute does every memory read first and in instruction order: one dword load through DS, then
 * six stack pops through SS, then a return-address read, and each new esp value feeds the next
 * read. Processor registers and flags are written only once every read has succeeded, or in the
 * catch block that ends the run. So each exception commits just the instructions before it, moves
 * eip by their byte length and hands the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own, so the state execute reads and writes lives in the Processor it
 * is given and in locals.
 */
public class FAST_PM__408368172 extends ProtectedModeTemplateBlock
{


    /**
     * Total byte span of the run. It equals the last entry of getPositions and the sum of the
     * per-instruction steps that execute's exception paths add to eip: 2 for the first, 6 for the
     * load and one byte for each of the seven remaining, 2 + 6 + 7 = 15.
     */
    public int getX86Length() {
        return 15;
    }

    /**
     * Matches the nine distinct values in getPositions (2, 8 and 9 through 15) and the value
     * execute returns on every path.
     */
    public int getX86Count() {
        return 9;
    }

    public FAST_PM__408368172() {
    }

    /**
     * Builds a new 31-entry array on each call, so a caller can change the result without
     * affecting later calls. Entry i pairs with entry i of getPositions, so both arrays must keep
     * the same length and order.
     */
    public int[] getMicrocodes() {
        int[] temp = new int[31];
        temp[0] = 152 ;
        temp[1] = 192 ;
        temp[2] = 41 ;
        temp[3] = 155 ;
        temp[4] = 191 ;
        temp[5] = 14 ;
        temp[6] = 229 ;
        temp[7] = 5080 ;
        temp[8] = 169 ;
        temp[9] = 200 ;
        temp[10] = 0 ;
        // From index 11 on, entries come in groups of three: the first and third values repeat and
        // the middle one changes. There is one group for each of the positions 9 through 14 in
        // getPositions.
        temp[11] = 516 ;
        temp[12] = 257 ;
        temp[13] = 10 ;
        temp[14] = 516 ;
        temp[15] = 206 ;
        temp[16] = 10 ;
        temp[17] = 516 ;
        temp[18] = 207 ;
        temp[19] = 10 ;
        temp[20] = 516 ;
        temp[21] = 209 ;
        temp[22] = 10 ;
        temp[23] = 516 ;
        temp[24] = 205 ;
        temp[25] = 10 ;
        temp[26] = 516 ;
        temp[27] = 200 ;
        temp[28] = 10 ;
        // The last two entries share position 15, the end of the run.
        temp[29] = 2 ;
        temp[30] = 475 ;
        return temp;
    }

    /**
     * Gives a byte offset within the run for each microcode index, in a new array on each call.
     * The values never decrease and go from 2 to 15. They match the eip advances that execute
     * commits in its catch blocks (2, 8, 9 … 14), plus the full length 15 on the success path.
     */
    public int[] getPositions() {
        int[] temp = new int[31];
        // Indices 0 to 4 share offset 2, the same advance execute commits when the first read
        // throws and only the XOR of eax has been accounted for.
        temp[0] = 2 ;
        temp[1] = 2 ;
        temp[2] = 2 ;
        temp[3] = 2 ;
        temp[4] = 2 ;
        // Indices 5 to 10 share offset 8. The jump from 2 to 8 is the 6-byte span that execute
        // adds once the DS load has finished.
        temp[5] = 8 ;
        temp[6] = 8 ;
        temp[7] = 8 ;
        temp[8] = 8 ;
        temp[9] = 8 ;
        temp[10] = 8 ;
        // From here each offset rises by one, three indices at a time, matching the one-byte
        // advance per completed pop in execute's catch blocks.
        temp[11] = 9 ;
        temp[12] = 9 ;
        temp[13] = 9 ;
        temp[14] = 10 ;
        temp[15] = 10 ;
        temp[16] = 10 ;
        temp[17] = 11 ;
        temp[18] = 11 ;
        temp[19] = 11 ;
        temp[20] = 12 ;
        temp[21] = 12 ;
        temp[22] = 12 ;
        temp[23] = 13 ;
        temp[24] = 13 ;
        temp[25] = 13 ;
        temp[26] = 14 ;
        temp[27] = 14 ;
        temp[28] = 14 ;
        temp[29] = 15 ;
        temp[30] = 15 ;
        return temp;
    }

    /**
     * Expects proc.eip to point at the first byte of the run, because every exception path adds a
     * fixed offset to it. The XOR result is recomputed from proc.eax inside each branch rather
     * than stored early, so proc stays unchanged until one branch commits everything at once.
     */
    public int execute(Processor proc) {
        // The segment for the first load is taken from proc.ds before any memory access.
        Segment dsSegment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(proc.ds);
        // The effective address is built from a base of 0 and a fixed immediate, so it does not
        // depend on any register value.
        int address = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036696);
        int loadedEbx;
        try
        {
            // First memory read of the run. If it throws, the loaded value never reaches ebx.
            loadedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dsSegment, address);
        }
        catch (ProcessorException e)
        {
            // On a fault, commit the state of the instructions already completed and move eip past them
            int eax = proc.eax;
            // Only the XOR has completed, so the first catch block commits just eax and the five
            // flags and advances eip by that instruction's 2 bytes. ebx and esp keep their
            // previous values.
            int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
            // The carry and overflow helpers take no operand, so these two flags do not depend on
            // eax. Parity, zero and sign are derived from the XOR result.
            boolean CF_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean PF_0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean ZF_0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean SF_0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean OF_0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036696);
            proc.setOverflowFlag(OF_0);
            proc.setSignFlag(SF_0);
            proc.setZeroFlag(ZF_0);
            proc.setParityFlag(PF_0);
            proc.setCarryFlag(CF_0);
            proc.eax = newEax;
            proc.eip += 2;
            // The exception goes to the processor only after the partial state is written, so its
            // handler sees registers and eip that agree with the last completed instruction.
            proc.handleProtectedModeException(e);
            return 9;
        }
        // ss and the starting esp are read once. Each later pop uses the esp computed by the
        // previous step instead of proc.esp, which is not written until a branch commits.
        Segment ss = proc.ss;
        int esp = proc.esp;
        int poppedEbp;
        try
        {
            // Reads the value at the current stack top. The matching esp computation below runs
            // only after this read succeeds, so a throwing pop leaves esp at its previous value.
            poppedEbp = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        }
        catch (ProcessorException e)
        {
            int eax = proc.eax;
            int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
            // The DS load completed, so ebx now takes loadedEbx and eip moves 8 bytes (2 for the
            // XOR plus 6 for the load). esp is not written because no pop has completed.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
            boolean CF_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean PF_0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean ZF_0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean SF_0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean OF_0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(OF_0);
            proc.setSignFlag(SF_0);
            proc.setZeroFlag(ZF_0);
            proc.setParityFlag(PF_0);
            proc.setCarryFlag(CF_0);
            proc.ebx = newEbx;
            proc.eax = newEax;
            proc.eip += 8;
            proc.handleProtectedModeException(e);
            return 9;
        }
        // The new esp is derived from the same ss and esp that the read used, not from the popped
        // value. It is kept in a local until some branch commits it.
        int espAfterEbp = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        int poppedEdi;
        try
        {
            poppedEdi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEbp);
        }
        catch (ProcessorException e)
        {
            int eax = proc.eax;
            int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
            // The first pop finished, so this catch block adds ebp and the esp that pop produced,
            // and moves eip by 9 = 2 + 6 + 1.
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            boolean CF_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean PF_0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean ZF_0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean SF_0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean OF_0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(OF_0);
            proc.setSignFlag(SF_0);
            proc.setZeroFlag(ZF_0);
            proc.setParityFlag(PF_0);
            proc.setCarryFlag(CF_0);
            proc.ebp = newEbp;
            proc.esp = espAfterEbp;
            proc.ebx = newEbx;
            proc.eax = newEax;
            proc.eip += 9;
            proc.handleProtectedModeException(e);
            return 9;
        }
        // Each pop's esp result feeds the next read, forming the chain esp, espAfterEbp,
        // espAfterEdi and so on. Each catch block commits the link that matches how far the run
        // got.
        int espAfterEdi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEbp));
        int poppedEsi;
        try
        {
            poppedEsi = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEdi);
        }
        catch (ProcessorException e)
        {
            int eax = proc.eax;
            int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            boolean CF_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean PF_0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean ZF_0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean SF_0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean OF_0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(OF_0);
            proc.setSignFlag(SF_0);
            proc.setZeroFlag(ZF_0);
            proc.setParityFlag(PF_0);
            proc.setCarryFlag(CF_0);
            // Each later catch block adds one more completed pop to the committed registers and
            // one more byte to eip. Here edi joins, with eip + 10 = 2 + 6 + 2.
            proc.edi = newEdi;
            proc.ebp = newEbp;
            proc.esp = espAfterEdi;
            proc.ebx = newEbx;
            proc.eax = newEax;
            proc.eip += 10;
            proc.handleProtectedModeException(e);
            return 9;
        }
        int espAfterEsi = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEdi));
        int poppedEdx;
        try
        {
            poppedEdx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEsi);
        }
        catch (ProcessorException e)
        {
            int eax = proc.eax;
            int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            boolean CF_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean PF_0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean ZF_0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean SF_0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean OF_0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(OF_0);
            proc.setSignFlag(SF_0);
            proc.setZeroFlag(ZF_0);
            proc.setParityFlag(PF_0);
            proc.setCarryFlag(CF_0);
            proc.edi = newEdi;
            proc.esi = newEsi;
            proc.ebp = newEbp;
            proc.esp = espAfterEsi;
            proc.ebx = newEbx;
            proc.eax = newEax;
            // Three pops have completed (ebp, edi, esi), so eip moves 2 + 6 + 3 = 11 bytes and esp
            // takes espAfterEsi.
            proc.eip += 11;
            proc.handleProtectedModeException(e);
            return 9;
        }
        int espAfterEdx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEsi));
        int poppedEcx;
        try
        {
            poppedEcx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEdx);
        }
        catch (ProcessorException e)
        {
            int eax = proc.eax;
            int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            boolean CF_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean PF_0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean ZF_0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean SF_0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean OF_0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(OF_0);
            proc.setSignFlag(SF_0);
            proc.setZeroFlag(ZF_0);
            proc.setParityFlag(PF_0);
            proc.setCarryFlag(CF_0);
            proc.edi = newEdi;
            proc.esi = newEsi;
            proc.ebp = newEbp;
            proc.esp = espAfterEdx;
            proc.ebx = newEbx;
            proc.edx = newEdx;
            proc.eax = newEax;
            // Four completed pops, now including edx, give eip + 12 = 2 + 6 + 4.
            proc.eip += 12;
            proc.handleProtectedModeException(e);
            return 9;
        }
        int espAfterEcx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEdx));
        int poppedEbx;
        try
        {
            poppedEbx = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp(ss, espAfterEcx);
        }
        catch (ProcessorException e)
        {
            int eax = proc.eax;
            int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            // The pop into ebx has not completed, so ebx still receives the value from the DS load
            // here.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedEbx);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            boolean CF_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean PF_0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean ZF_0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean SF_0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean OF_0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(OF_0);
            proc.setSignFlag(SF_0);
            proc.setZeroFlag(ZF_0);
            proc.setParityFlag(PF_0);
            proc.setCarryFlag(CF_0);
            proc.edi = newEdi;
            proc.esi = newEsi;
            proc.ebp = newEbp;
            proc.esp = espAfterEcx;
            proc.ebx = newEbx;
            proc.edx = newEdx;
            proc.ecx = newEcx;
            proc.eax = newEax;
            // Five completed pops give eip + 13 = 2 + 6 + 5.
            proc.eip += 13;
            proc.handleProtectedModeException(e);
            return 9;
        }
        int espAfterEbx = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp(ss, espAfterEcx));
        int returnEip;
        try
        {
            // Final read, which fetches the return target from the stack top left after the sixth
            // pop.
            returnEip = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        }
        catch (ProcessorException e)
        {
            int eax = proc.eax;
            int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
            // The sixth pop completed, so ebx now takes poppedEbx, replacing the value from the DS
            // load. eip + 14 leaves only the return undone.
            int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
            int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
            boolean CF_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean PF_0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean ZF_0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean SF_0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
            boolean OF_0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(OF_0);
            proc.setSignFlag(SF_0);
            proc.setZeroFlag(ZF_0);
            proc.setParityFlag(PF_0);
            proc.setCarryFlag(CF_0);
            proc.edi = newEdi;
            proc.esi = newEsi;
            proc.ebp = newEbp;
            // esp is committed as espAfterEbx, the position of the return target whose read just
            // threw.
            proc.esp = espAfterEbx;
            proc.ebx = newEbx;
            proc.edx = newEdx;
            proc.ecx = newEcx;
            proc.eax = newEax;
            proc.eip += 14;
            proc.handleProtectedModeException(e);
            return 9;
        }
        // All reads succeeded, so the results of all nine instructions are committed together
        // below.
        int eax = proc.eax;
        int xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(xorResult);
        int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(poppedEcx);
        int newEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(poppedEdx);
        // ebx ends with poppedEbx. loadedEbx reaches proc only on the exception paths that stop
        // before the sixth pop completes.
        int newEbx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(poppedEbx);
        // The final esp comes from the return helper applied to espAfterEbx, not from another pop
        // step.
        int newEsp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp(ss, espAfterEbx);
        int newEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(poppedEbp);
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(poppedEsi);
        int newEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(poppedEdi);
        boolean CF_0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean PF_0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean ZF_0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean SF_0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean OF_0 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // As in the catch blocks after the first, the memory reset runs before any register or
        // flag is written.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(OF_0);
        proc.setSignFlag(SF_0);
        proc.setZeroFlag(ZF_0);
        proc.setParityFlag(PF_0);
        proc.setCarryFlag(CF_0);
        // eip is replaced by the return address read from the stack rather than advanced, so the
        // 15-byte length does not take part on this path.
        proc.eip = returnEip;
        proc.edi = newEdi;
        proc.esi = newEsi;
        proc.ebp = newEbp;
        proc.esp = newEsp;
        proc.ebx = newEbx;
        proc.edx = newEdx;
        proc.ecx = newEcx;
        proc.eax = newEax;
        // Reports 9 instructions, the same as getX86Count and every exception path above.
        return 9;
    }
}
