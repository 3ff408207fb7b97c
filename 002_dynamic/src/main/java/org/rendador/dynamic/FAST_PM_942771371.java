/*
 * Runs a fixed sequence of ten x86 instructions in protected mode as one Java method: four stack
 * pushes, a subtraction of 4 from ESP, two loads from fixed data-segment addresses, copies of EAX
 * into ESI and EDX into EDI, a compare and a conditional short jump. execute keeps every new
 * register and flag value in locals and writes them to the Processor only after the last step that
 * can throw ProcessorException has passed. Each such step has its own handler. It first commits
 * exactly the state of the instructions finished before it, then advances EIP to the faulting
 * instruction and passes the exception to the processor. The other four methods describe the
 * block: its byte length, its instruction count, and a micro-op list with a matching byte position
 * for each entry.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/** Compiled protected mode block of 10 x86 instructions (25 bytes). **/
public class FAST_PM_942771371 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 10 on every path, including each fault path, and reports its outcome only through
     * the Processor fields it changes.
     */
    public int execute(Processor cpu)
    {
        int instructionCount = 10;
        Segment ss0;
        // SS is read once here and reused for every push write and every ESP step below.
        Segment cb_stack = ss0 = cpu.ss;
        int ecxValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        // ESP at entry; cpu.esp is written only in a handler or at the end, so a fault in the
        // first push leaves ESP unchanged.
        int cb_oldEsp = cpu.esp;
        try
        {
            // The first push writes ECX to the stack using the entry ESP; this memory write is the
            // step that can fault.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(cb_stack, ecxValue, cb_oldEsp);
        }
        catch (ProcessorException pe)
        {
            // A fault in the very first instruction adds 0 to EIP and changes no register, so the
            // processor sees the state from before the block.
            cpu.eip += 0;
            cpu.handleProtectedModeException(pe);
            return instructionCount;
        }
        int esiValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        // ESP after the first push, derived from the entry ESP; each later push chains from the
        // previous result, so pushEsp1 to pushEsp3 hold the stack pointer after one, two and three
        // completed pushes.
        int pushEsp1 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0, cb_oldEsp);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss0, esiValue, pushEsp1);
        }
        catch (ProcessorException pe)
        {
            // Only the first push finished, so ESP takes its result and EIP moves one byte to the
            // second push; the ECX value already written to the stack stays in memory.
            cpu.esp = pushEsp1;
            cpu.eip += 1;
            cpu.handleProtectedModeException(pe);
            return instructionCount;
        }
        int ediValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi);
        int pushEsp2 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0, pushEsp1);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss0, ediValue, pushEsp2);
        }
        catch (ProcessorException pe)
        {
            // Two pushes finished, so ESP is the pointer after the second push and EIP points at
            // the third push.
            cpu.esp = pushEsp2;
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return instructionCount;
        }
        int ebpValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(cpu.ebp);
        int pushEsp3 = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0, pushEsp2);
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(ss0, ebpValue, pushEsp3);
        }
        catch (ProcessorException pe)
        {
            // Three pushes finished; EIP points at the fourth push, whose EBP write failed.
            cpu.esp = pushEsp3;
            cpu.eip += 3;
            cpu.handleProtectedModeException(pe);
            return instructionCount;
        }
        Segment ds0;
        // DS is read once, and ds0 is reused for the second load further down.
        Segment is0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0 = cpu.ds);
        // Address of the first load: the immediate 2228544 with base 0; the dword read here is
        // what execute later stores into EBP.
        int ia0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228544);
        int id0;
        try
        {
            id0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(is0, ia0);
        }
        catch (ProcessorException pe)
        {
            // This load follows the subtraction, so its handler must replay everything before it:
            // ESP is one more push step from pushEsp3, minus 4. For example, an ESP of 0xFF0 after
            // the fourth push gives faultEsp 0xFEC.
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            // The six flags come from that same subtraction of 4. They are computed only in the
            // two load handlers, because on the normal path the compare later sets all six and
            // replaces them.
            boolean cf_o_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4));
            boolean pf_o_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean af_o_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3))));
            boolean zf_o_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean sf_o_0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean of_o_0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2228544);
            // Flags and ESP are committed; EBP keeps its old value, because the faulting load is
            // the instruction that would have set it.
            cpu.setOverflowFlag(of_o_0);
            cpu.setSignFlag(sf_o_0);
            cpu.setZeroFlag(zf_o_0);
            cpu.setAuxiliaryCarryFlag(af_o_0);
            cpu.setParityFlag(pf_o_0);
            cpu.setCarryFlag(cf_o_0);
            cpu.esp = faultEsp;
            // EIP advances by 7, the byte offset of the faulting load within the block.
            cpu.eip += 7;
            cpu.handleProtectedModeException(pe);
            return instructionCount;
        }
        // The loaded value becomes EBP only when a handler or the final commit writes it.
        int loadedEbp = id0;
        Segment is1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds0);
        // Address of the second load: the immediate 2228580 on the base returned by
        // addr0_nef_MEM_RESET; the dword read here is compared against the copied EDX value.
        int ia1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2228580);
        int id1;
        try
        {
            id1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(is1, ia1);
        }
        catch (ProcessorException pe)
        {
            // A fault here comes from the compare's memory read, so every earlier instruction has
            // finished: ESP and flags from the subtraction, EBP from the first load, ESI from EAX
            // and EDI from EDX.
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int faultEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
            boolean cf_o_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4));
            boolean pf_o_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean af_o_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3))));
            boolean zf_o_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean sf_o_0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            boolean of_o_0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2228580);
            cpu.setOverflowFlag(of_o_0);
            cpu.setSignFlag(sf_o_0);
            cpu.setZeroFlag(zf_o_0);
            cpu.setAuxiliaryCarryFlag(af_o_0);
            cpu.setParityFlag(pf_o_0);
            cpu.setCarryFlag(cf_o_0);
            cpu.edi = faultEdi;
            cpu.esi = faultEsi;
            cpu.ebp = faultEbp;
            cpu.esp = faultEsp;
            // EIP advances by 17, the start of the compare whose read faulted.
            cpu.eip += 17;
            cpu.handleProtectedModeException(pe);
            return instructionCount;
        }
        int compareValue = id1;
        // The normal path computes the same post-subtraction ESP and the new EBP, ESI and EDI
        // values. It keeps them in locals until the jump step has succeeded.
        int cb_newEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                pushEsp3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
        int cb_oldEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
        int cb_oldEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
        int cb_oldEdi = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx));
        Segment cs0 = cpu.cs;
        // Fall-through EIP is the address just past the block's 25 bytes; the jump step works from
        // this value and the displacement below.
        int eipNext = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 25);
        // Displacement 4, which the jump step applies relative to eipNext.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(4);
        // The compare's left operand is the new EDI, which holds the value copied from EDX.
        int ediReload = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cb_oldEdi);
        // Subtracts the memory value from EDI. The zero flag passed to the jump step is set only
        // when the two are equal: 5 and 5 give difference 0 and a set flag, while 7 and 5 give 2
        // and a clear flag.
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ediReload, compareValue);
        boolean cb_zf_X_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(difference);
        int eipTarget;
        try
        {
            // The jump step can itself throw ProcessorException, so its result is held until the
            // handler below is no longer needed.
            eipTarget = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(cs0, eipNext, jumpOffset, cb_zf_X_0);
        }
        catch (ProcessorException pe)
        {
            // A jump fault leaves every earlier instruction done, including the compare. The flags
            // therefore come from the compare's difference and the zero flag already computed, and
            // EIP advances by 23 to the jump.
            int faultEsp = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(ss0,
                    pushEsp3)), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(4)));
            int faultEbp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            int ic0;
            // ic0 holds the compare's left operand as prepared by reg2_nef_SUB_reg0, and is shared
            // by the carry, auxiliary-carry and overflow calculations.
            boolean cf_o_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ic0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ediReload),
                    compareValue);
            boolean pf_o_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean af_o_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue, ic0);
            boolean sf_o_0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
            boolean of_o_0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue, ic0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of_o_0);
            cpu.setSignFlag(sf_o_0);
            cpu.setZeroFlag(cb_zf_X_0);
            cpu.setAuxiliaryCarryFlag(af_o_0);
            cpu.setParityFlag(pf_o_0);
            cpu.setCarryFlag(cf_o_0);
            cpu.edi = cb_oldEdi;
            cpu.esi = faultEsi;
            cpu.ebp = faultEbp;
            cpu.esp = faultEsp;
            cpu.eip += 23;
            cpu.handleProtectedModeException(pe);
            return instructionCount;
        }
        int ic0;
        // Normal-path flags come from the compare. That is why the subtraction's flags are never
        // built on this path.
        boolean cf_o_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(ic0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ediReload),
                compareValue);
        boolean pf_o_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean af_o_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue, ic0);
        boolean sf_o_0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(difference);
        boolean of_o_0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(difference, compareValue, ic0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of_o_0);
        cpu.setSignFlag(sf_o_0);
        cpu.setZeroFlag(cb_zf_X_0);
        cpu.setAuxiliaryCarryFlag(af_o_0);
        cpu.setParityFlag(pf_o_0);
        cpu.setCarryFlag(cf_o_0);
        // With no step left that can throw, EIP takes the jump result and the four registers take
        // their new values together.
        cpu.eip = eipTarget;
        cpu.edi = cb_oldEdi;
        cpu.esi = cb_oldEsi;
        cpu.ebp = cb_oldEbp;
        cpu.esp = cb_newEsp;
        return instructionCount;
    }

    /**
     * Must stay equal to the 25 bytes that execute adds to EIP for the fall-through address.
     */
    public int getX86Length()
    {
        return 25;
    }

    /**
     * Must stay equal to the instructionCount that execute returns.
     */
    public int getX86Count()
    {
        return 10;
    }

    /**
     * Micro-op codes in execution order, 36 entries; each index pairs with the same index of
     * getPositions, so the two arrays must keep the same length and order.
     */
    public int[] getMicrocodes()
    {
        int[] ret = new int[36];
        ret[0] = 203;
        ret[1] = 514;
        ret[2] = 204;
        ret[3] = 514;
        ret[4] = 208;
        ret[5] = 514;
        ret[6] = 241;
        ret[7] = 514;
        ret[8] = 240;
        ret[9] = 168;
        ret[10] = 4;
        ret[11] = 16;
        ret[12] = 256;
        ret[13] = 167;
        ret[14] = 14;
        ret[15] = 229;
        ret[16] = 320;
        ret[17] = 169;
        ret[18] = 257;
        ret[19] = 0;
        ret[20] = 152;
        ret[21] = 207;
        ret[22] = 220;
        ret[23] = 206;
        ret[24] = 208;
        ret[25] = 14;
        ret[26] = 229;
        ret[27] = 356;
        ret[28] = 215;
        ret[29] = 16;
        ret[30] = 167;
        ret[31] = 0;
        ret[32] = 2;
        ret[33] = 8;
        ret[34] = 4;
        ret[35] = 23;
        return ret;
    }

    /**
     * Byte position within the block for each micro-op. Values never decrease and end at 25, the
     * block length, and the EIP offsets 1, 2, 3, 7, 17 and 23 used by the fault handlers each
     * appear among them.
     */
    public int[] getPositions()
    {
        int[] ret = new int[36];
        ret[0] = 1;
        ret[1] = 1;
        ret[2] = 2;
        ret[3] = 2;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 4;
        ret[7] = 4;
        ret[8] = 7;
        ret[9] = 7;
        ret[10] = 7;
        ret[11] = 7;
        ret[12] = 7;
        ret[13] = 7;
        ret[14] = 13;
        ret[15] = 13;
        ret[16] = 13;
        ret[17] = 13;
        ret[18] = 13;
        ret[19] = 13;
        ret[20] = 15;
        ret[21] = 15;
        ret[22] = 17;
        ret[23] = 17;
        ret[24] = 23;
        ret[25] = 23;
        ret[26] = 23;
        ret[27] = 23;
        ret[28] = 23;
        ret[29] = 23;
        ret[30] = 23;
        ret[31] = 23;
        ret[32] = 25;
        ret[33] = 25;
        ret[34] = 25;
        ret[35] = 25;
        return ret;
    }

}
