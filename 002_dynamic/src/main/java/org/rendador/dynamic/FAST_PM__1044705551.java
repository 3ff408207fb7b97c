/*
 * Emulates a fixed run of eight x86 instructions in one Java method: an add of 20 to ESP, six
 * 32-bit pops into EBP, EDI, ESI, EDX, ECX and EBX in that order, and a return that loads EIP from
 * the stack. execute reads ESP once and keeps every intermediate register and stack-pointer value
 * in locals. It writes those values into the Processor only when it leaves. Each stack read that
 * can fault sits in its own try block, whose handler commits exactly the work of the instructions
 * before it and then passes the exception to the processor. The remaining methods describe the
 * block to its owner: its byte length, its instruction count and two 26-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Holds no fields, so each execute call works only on the Processor passed in.
 */
public class FAST_PM__1044705551 extends ProtectedModeTemplateBlock
{
    /**
     * Runs the whole block against proc and returns the number of x86 instructions it stands for.
     * Every return statement, on success or after a fault, hands back count.
     */
    public int execute(Processor proc)
    {
        // Equal to getX86Count. It is not reduced when a later instruction faults, so a caller
        // sees 8 even if only the add completed.
        int count = 8;
        // Read once, and used by all six pops and by the return.
        Segment seg_ss = proc.ss;

        // ESP -> reg0
        int reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp (proc.esp);
        // 20 -> reg1
        int reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate (20);
        // reg0 + reg1 -> sum
        int sum = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1 (reg0, reg1);
        // sum -> ESP (registers are only written back on exit)
        int esp0 = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0 (sum);
        // Declared outside the try so later handlers can commit the popped value. Java's
        // definite-assignment rule is met because each catch ends in a return.
        int ebpValue;
        // Only the stack read is inside the try. If it throws, proc.esp has not been touched yet,
        // because registers are written back only on exit.
        try
        {
            // popd EBP
            ebpValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp (seg_ss, esp0);
        }
        catch (ProcessorException e)
        {
            // Unwind - ARITH_ADD
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0 (reg0);
            // The add comes before every fault point, so each exit path sets all six arithmetic
            // flags from sum, reg1 and reg2. Here reg2 is derived from the original ESP held in
            // reg0.
            boolean cflag_temp = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2 (reg1, reg2);
            boolean pflag_temp = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0 (sum);
            boolean aflag_temp = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 (sum, reg1, reg2);
            boolean zflag_temp = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0 (sum);
            boolean sflag_temp = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0 (sum);
            {
                // Overflow goes straight to its setter while the other five flags go through
                // temporaries first. All six setters run before any register field is assigned.
                proc.setOverflowFlag (ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 (sum, reg1, reg2));
                proc.setSignFlag (sflag_temp);
                proc.setZeroFlag (zflag_temp);
                proc.setAuxiliaryCarryFlag (aflag_temp);
                proc.setParityFlag (pflag_temp);
                proc.setCarryFlag (cflag_temp);
            }
            // A fault on the first pop leaves ESP at its value after the add, so the add stays
            // done while EBP keeps its old contents.
            proc.esp = esp0;
            // 3 is the byte length of the add, so EIP points at the pop that faulted: for a block
            // at address E, that pop starts at E+3. handleProtectedModeException is called only
            // after the visible state matches that instruction boundary.
            proc.eip = proc.eip + 3; proc.handleProtectedModeException (e);
            return count;
        }
        // D_incr
        int esp1 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1 (ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp (seg_ss, esp0));
        // The line above derived esp1, the stack pointer after the EBP pop, from seg_ss and esp0.
        // Each pop starts from the previous stack value, so esp0 through esp6 form a chain that
        // must stay in this order.
        int ediValue;
        // If the EDI read faults, EBP is committed from ebpValue because its pop has already
        // finished.
        try
        {
            // popd EDI
            ediValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp (seg_ss, esp1);
        }
        catch (ProcessorException e)
        {
            // The value goes through the same STORE0 helper that the success path uses, instead of
            // being assigned directly.
            int ebp_temp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (ebpValue);
            // Unwind - ARITH_ADD
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0 (reg0);
            boolean cflag_temp = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2 (reg1, reg2);
            boolean pflag_temp = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0 (sum);
            boolean aflag_temp = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 (sum, reg1, reg2);
            boolean zflag_temp = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0 (sum);
            boolean sflag_temp = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0 (sum);
            {
                proc.setOverflowFlag (ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 (sum, reg1, reg2));
                proc.setSignFlag (sflag_temp);
                proc.setZeroFlag (zflag_temp);
                proc.setAuxiliaryCarryFlag (aflag_temp);
                proc.setParityFlag (pflag_temp);
                proc.setCarryFlag (cflag_temp);
            }
            // Only registers whose pops completed are written. EDI keeps its old contents, since
            // its pop is the one that faulted.
            proc.ebp = ebp_temp;
            proc.esp = esp1;
            // The 3-byte add plus one 1-byte pop gives 4, the offset of the EDI pop. Each later
            // handler adds one more, ending at 9 for the return.
            proc.eip = proc.eip + 4; proc.handleProtectedModeException (e);
            return count;
        }
        // D_incr
        int esp2 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1 (ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp (seg_ss, esp1));
        int esiValue;
        try
        {
            // popd ESI
            esiValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp (seg_ss, esp2);
        }
        catch (ProcessorException e)
        {
            // Two pops are done, so EBP and EDI are committed and ESP becomes esp2, past both.
            int ebp_temp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (ebpValue);
            int edi_temp = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0 (ediValue);
            // Unwind - ARITH_ADD
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0 (reg0);
            boolean cflag_temp = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2 (reg1, reg2);
            boolean pflag_temp = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0 (sum);
            boolean aflag_temp = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 (sum, reg1, reg2);
            boolean zflag_temp = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0 (sum);
            boolean sflag_temp = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0 (sum);
            {
                proc.setOverflowFlag (ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 (sum, reg1, reg2));
                proc.setSignFlag (sflag_temp);
                proc.setZeroFlag (zflag_temp);
                proc.setAuxiliaryCarryFlag (aflag_temp);
                proc.setParityFlag (pflag_temp);
                proc.setCarryFlag (cflag_temp);
            }
            proc.edi = edi_temp;
            proc.ebp = ebp_temp;
            proc.esp = esp2;
            // Example: with the block at E, a fault here leaves EIP at E+5 and ESP at esp2. EBP
            // and EDI hold values from the stack, while ESI, EDX, ECX and EBX are untouched.
            proc.eip = proc.eip + 5; proc.handleProtectedModeException (e);
            return count;
        }
        // D_incr
        int esp3 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1 (ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp (seg_ss, esp2));
        int edxValue;
        try
        {
            // popd EDX
            edxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp (seg_ss, esp3);
        }
        catch (ProcessorException e)
        {
            // Each handler commits one more register than the one before. Inserting or reordering
            // a pop means updating every later handler and its EIP offset.
            int ebp_temp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (ebpValue);
            int esi_temp = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0 (esiValue);
            int edi_temp = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0 (ediValue);
            // Unwind - ARITH_ADD
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0 (reg0);
            boolean cflag_temp = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2 (reg1, reg2);
            boolean pflag_temp = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0 (sum);
            boolean aflag_temp = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 (sum, reg1, reg2);
            boolean zflag_temp = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0 (sum);
            boolean sflag_temp = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0 (sum);
            {
                proc.setOverflowFlag (ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 (sum, reg1, reg2));
                proc.setSignFlag (sflag_temp);
                proc.setZeroFlag (zflag_temp);
                proc.setAuxiliaryCarryFlag (aflag_temp);
                proc.setParityFlag (pflag_temp);
                proc.setCarryFlag (cflag_temp);
            }
            proc.edi = edi_temp;
            proc.esi = esi_temp;
            proc.ebp = ebp_temp;
            // Three pops are complete, so ESP is esp3 and EIP goes to E+6, the EDX pop.
            proc.esp = esp3;
            proc.eip = proc.eip + 6; proc.handleProtectedModeException (e);
            return count;
        }
        // D_incr
        int esp4 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1 (ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp (seg_ss, esp3));
        int ecxValue;
        try
        {
            // popd ECX
            ecxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp (seg_ss, esp4);
        }
        catch (ProcessorException e)
        {
            // EDX now joins the committed set; ECX, whose read faulted, is left unchanged.
            int edx_temp = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0 (edxValue);
            int ebp_temp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (ebpValue);
            int esi_temp = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0 (esiValue);
            int edi_temp = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0 (ediValue);
            // Unwind - ARITH_ADD
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0 (reg0);
            boolean cflag_temp = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2 (reg1, reg2);
            boolean pflag_temp = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0 (sum);
            boolean aflag_temp = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 (sum, reg1, reg2);
            boolean zflag_temp = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0 (sum);
            boolean sflag_temp = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0 (sum);
            {
                proc.setOverflowFlag (ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 (sum, reg1, reg2));
                proc.setSignFlag (sflag_temp);
                proc.setZeroFlag (zflag_temp);
                proc.setAuxiliaryCarryFlag (aflag_temp);
                proc.setParityFlag (pflag_temp);
                proc.setCarryFlag (cflag_temp);
            }
            proc.edi = edi_temp;
            proc.esi = esi_temp;
            proc.ebp = ebp_temp;
            proc.esp = esp4;
            // Five fields are written here, and the order of these assignments does not matter
            // because each takes a separate local.
            proc.edx = edx_temp;
            proc.eip = proc.eip + 7; proc.handleProtectedModeException (e);
            return count;
        }
        // D_incr
        int esp5 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1 (ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp (seg_ss, esp4));
        int ebxValue;
        try
        {
            // popd EBX
            ebxValue = ProtectedModeUCodeStaticMethods.reg0_hef_POP_O32_A32_ss_esp (seg_ss, esp5);
        }
        catch (ProcessorException e)
        {
            // Five pops are complete, so every register except EBX is committed, and ESP is esp5.
            int ecx_temp = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0 (ecxValue);
            int edx_temp = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0 (edxValue);
            int ebp_temp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (ebpValue);
            int esi_temp = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0 (esiValue);
            int edi_temp = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0 (ediValue);
            // Unwind - ARITH_ADD
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0 (reg0);
            boolean cflag_temp = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2 (reg1, reg2);
            boolean pflag_temp = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0 (sum);
            boolean aflag_temp = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 (sum, reg1, reg2);
            boolean zflag_temp = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0 (sum);
            boolean sflag_temp = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0 (sum);
            {
                proc.setOverflowFlag (ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 (sum, reg1, reg2));
                proc.setSignFlag (sflag_temp);
                proc.setZeroFlag (zflag_temp);
                proc.setAuxiliaryCarryFlag (aflag_temp);
                proc.setParityFlag (pflag_temp);
                proc.setCarryFlag (cflag_temp);
            }
            proc.edi = edi_temp;
            proc.esi = esi_temp;
            proc.ebp = ebp_temp;
            proc.esp = esp5;
            proc.edx = edx_temp;
            proc.ecx = ecx_temp;
            // 8 is the offset of the EBX pop, the last of the six one-byte pops.
            proc.eip = proc.eip + 8; proc.handleProtectedModeException (e);
            return count;
        }
        // D_incr
        int esp6 = ProtectedModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1 (ProtectedModeUCodeStaticMethods.reg1_nef_POP_O32_A32_ss_esp (seg_ss, esp5));
        // Holds the return address read from the stack. It becomes proc.eip only on the success
        // path.
        int eipValue;
        // The return is the last read in a try block; no later try follows it.
        try
        {
            // RET
            eipValue = ProtectedModeUCodeStaticMethods.eip_hef_RET_O32_A32_ss_esp (seg_ss, esp6);
        }
        catch (ProcessorException e)
        {
            // All six pops finished, so all six registers are committed and ESP is esp6, which
            // addresses the return address.
            int ecx_temp = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0 (ecxValue);
            int edx_temp = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0 (edxValue);
            int ebx_temp = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0 (ebxValue);
            int ebp_temp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (ebpValue);
            int esi_temp = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0 (esiValue);
            int edi_temp = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0 (ediValue);
            // Unwind - ARITH_ADD
            int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0 (reg0);
            boolean cflag_temp = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2 (reg1, reg2);
            boolean pflag_temp = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0 (sum);
            boolean aflag_temp = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 (sum, reg1, reg2);
            boolean zflag_temp = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0 (sum);
            boolean sflag_temp = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0 (sum);
            {
                proc.setOverflowFlag (ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 (sum, reg1, reg2));
                proc.setSignFlag (sflag_temp);
                proc.setZeroFlag (zflag_temp);
                proc.setAuxiliaryCarryFlag (aflag_temp);
                proc.setParityFlag (pflag_temp);
                proc.setCarryFlag (cflag_temp);
            }
            proc.edi = edi_temp;
            proc.esi = esi_temp;
            proc.ebp = ebp_temp;
            proc.esp = esp6;
            proc.ebx = ebx_temp;
            proc.edx = edx_temp;
            proc.ecx = ecx_temp;
            // 9 is the offset of the return instruction, one byte before the block's 10-byte end.
            proc.eip = proc.eip + 9; proc.handleProtectedModeException (e);
            return count;
        }
        // Success path: the same STORE0 helpers produce the final register values.
        int ecx_temp = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0 (ecxValue);
        int edx_temp = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0 (edxValue);
        int ebx_temp = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0 (ebxValue);
        // ESP here comes from the RET helper applied to esp6, not from another D_incr step as
        // after each pop.
        int esp_temp = ProtectedModeUCodeStaticMethods.esp_nef_RET_O32_A32_ss_esp (seg_ss, esp6);
        int ebp_temp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0 (ebpValue);
        int esi_temp = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0 (esiValue);
        int edi_temp = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0 (ediValue);
        // ARITH_ADD
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0 (reg0);
        {
            boolean cflag_temp = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2 (reg1, reg2);
            boolean pflag_temp = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0 (sum);
            boolean aflag_temp = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 (sum, reg1, reg2);
            boolean zflag_temp = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0 (sum);
            boolean sflag_temp = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0 (sum);
            {
                // Flags are set before the register fields are written, in the same order the
                // fault handlers use.
                proc.setOverflowFlag (ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 (sum, reg1, reg2));
                proc.setSignFlag (sflag_temp);
                proc.setZeroFlag (zflag_temp);
                proc.setAuxiliaryCarryFlag (aflag_temp);
                proc.setParityFlag (pflag_temp);
                proc.setCarryFlag (cflag_temp);
            }
        }
        // EIP is replaced by the popped return address rather than advanced by getX86Length.
        proc.eip = eipValue;
        proc.edi = edi_temp;
        proc.esi = esi_temp;
        proc.ebp = ebp_temp;
        // Example from the existing comments: an entry ESP of 0x1000 gives a sum of 0x1014. The
        // six pops and the return then read from esp0 through esp6, and esp_temp is the value the
        // RET helper gives past the return address.
        proc.esp = esp_temp;
        proc.ebx = ebx_temp;
        proc.edx = edx_temp;
        proc.ecx = ecx_temp;

        // Reached only when no read threw; all registers, the flags and EIP now reflect all eight
        // instructions.
        return count;
    }

    /**
     * Byte span of the block: 3 for the add, six one-byte pops and one byte for the return. This
     * matches the EIP offsets 3 through 9 in the fault handlers.
     */
    public int getX86Length()
    {
        return 10;
    }

    /**
     * Must agree with count in execute.
     */
    public int getX86Count()
    {
        return 8;
    }

    /**
     * Builds a new 26-entry array on each call, so a caller changing it does not affect later
     * calls. It has the same length as the array from getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] micro = new int[26];

        micro[0] = 240;
        micro[1] = 168;
        micro[2] = 20;
        micro[3] = 20;
        micro[4] = 256;
        micro[5] = 202;
        micro[6] = 516;
        micro[7] = 257;
        micro[8] = 10;
        micro[9] = 516;
        micro[10] = 206;
        micro[11] = 10;
        micro[12] = 516;
        micro[13] = 207;
        micro[14] = 10;
        micro[15] = 516;
        micro[16] = 209;
        micro[17] = 10;
        micro[18] = 516;
        micro[19] = 205;
        micro[20] = 10;
        micro[21] = 516;
        micro[22] = 200;
        micro[23] = 10;
        micro[24] = 2;
        micro[25] = 475;
        return micro;
    }

    /**
     * Values rise from 3 to 10 in step with the instruction boundaries used in execute: six
     * entries at 3, then three each at 4 through 9, and two at 10, which equals getX86Length.
     */
    public int[] getPositions()
    {
        // A new array on each call, filled in index order with non-decreasing values.
        int[] positions = new int[26];

        positions[0] = 3;
        positions[1] = 3;
        positions[2] = 3;
        positions[3] = 3;
        positions[4] = 3;
        positions[5] = 3;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 5;
        positions[12] = 6;
        positions[13] = 6;
        positions[14] = 6;
        positions[15] = 7;
        positions[16] = 7;
        positions[17] = 7;
        positions[18] = 8;
        positions[19] = 8;
        positions[20] = 8;
        positions[21] = 9;
        positions[22] = 9;
        positions[23] = 9;
        // The last two entries carry 10, the block's end offset, not an offset used by any fault
        // handler.
        positions[24] = 10;
        positions[25] = 10;
        return positions;
    }
}
