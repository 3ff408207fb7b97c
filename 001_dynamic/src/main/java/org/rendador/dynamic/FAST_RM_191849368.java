/*
 * Runs a fixed real-mode block of 8 bytes and 3 instructions against a Processor. It sets DX to
 * the immediate 0x20 and writes the registers to the stack segment through a PUSHA helper. It then
 * reads a word from DS at offset 0x9c0, pushes the return address eip+8 and jumps to the loaded
 * word. Register values are copied into locals and changed through RealModeUCodeStaticMethods
 * helpers, and proc fields are written only at the end or inside a catch. getMicrocodes and
 * getPositions describe the block as parallel 12-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_191849368 extends RealModeTemplateBlock
{
    public FAST_RM_191849368 ()
    {
    }

    /**
     * Returns 3 on every path, including after handleRealModeException. Each catch first writes
     * back the registers changed by the instructions that finished, then moves eip past them: 3
     * bytes in the first catch, 4 in the second.
     */
    public int execute(Processor proc)
    {
        int u0, u1, u2, u3, u4, u5, u6, u8, u10, u11, u12, u13;
        Segment u7, u9;
        int x86Count = 3;

        u0 = proc.edi;
        u1 = proc.esi;
        u2 = proc.ebp;
        u3 = proc.ebx;
        u4 = proc.edx;

        // The new DX lives only in u4 until a proc.edx store on each exit. It is also the value
        // handed to the register-push helper, so the stack receives DX already set from 0x20.
        u4 = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0 (u4, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate (0x20));

        u5 = proc.ecx;
        u6 = proc.eax;
        u7 = proc.ss;
        u8 = proc.esp;

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSHA_A16_edi_esi_ebp_ebx_edx_ecx_eax_ss_esp (u0, u1, u2, u3, u4, u5, u6, u7, u8);
        } catch (ProcessorException e) {
            proc.edx = u4;
            proc.eip += 3;
            proc.handleRealModeException(e);
            return x86Count;
        }

        u9 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds (proc.ds);
        u10 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate (0, 0x9c0);
        u11 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0 (u10);

        try {
            u10 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0 (u9, u11);

            // The post-push stack pointer goes into u13, not u8. This keeps u8 holding the
            // original esp, so the catch can recompute the same value from it.
            u13 = RealModeUCodeStaticMethods.esp_nef_PUSHA_A16_esp (u8);
            // The return address is eip plus 0x8, the whole block length, so it points past this
            // block.
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_ABS_O16_A16_ss_eip_esp (u7, RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length (proc.eip, 0x8), u13);
        } catch (ProcessorException e) {
            u8 = RealModeUCodeStaticMethods.esp_nef_PUSHA_A16_esp (u8);
            u11 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0 (RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate (0, 0x9c0));

            proc.esp = u8;
            proc.edx = u4;
            proc.eip += 4;
            proc.handleRealModeException(e);
            return x86Count;
        }

        // The stack pointer is lowered for the return address, and eip is taken from the word
        // loaded at 0x9c0, only once both memory accesses have succeeded.
        u8 = RealModeUCodeStaticMethods.esp_nef_CALL_ABS_O16_A16_esp (u13);
        u12 = RealModeUCodeStaticMethods.eip_nef_CALL_ABS_O16_A16_reg0 (u10);

        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET ();

        proc.eip = u12;
        proc.esp = u8;
        proc.edx = u4;

        return x86Count;
    }

    public int getX86Length()
    {
        return 8;
    }
    
    public int getX86Count()
    {
        return 3;
    }
    
    public int[] getMicrocodes()
    {        
        int u, code[] = new int[12];
        u = 0;

        code[u++] = 13;
        code[u++] = 32;
        code[u++] = 42;
        code[u++] = 125;
        code[u++] = 2;
        code[u++] = 14;
        code[u++] = 49;
        code[u++] = 2496;
        code[u++] = 1;
        code[u++] = 9;
        code[u++] = 177;
        code[u++] = 0;

        return code;
    }

    /**
     * Entry i pairs with entry i of getMicrocodes. The values rise to 8, the getX86Length result,
     * and 3 and 4 are the eip advances used by the two exception handlers.
     */
    public int[] getPositions()
    {
        int u, pos[] = new int[12];
        u = 0;

        pos[u++] = 3;
        pos[u++] = 3;
        pos[u++] = 3;
        pos[u++] = 4;
        pos[u++] = 8;
        pos[u++] = 8;
        pos[u++] = 8;
        pos[u++] = 8;
        pos[u++] = 8;
        pos[u++] = 8;
        pos[u++] = 8;
        pos[u++] = 8;

        return pos;
    }

    /**
     * Produces the toString text, then one "index: code" line per microcode, starting with "0:
     * 13".
     */
    public String getDisplayString ()
    {
        StringBuilder build = new StringBuilder();
        int id, code[];

        build.append(toString());
        build.append('\n');

        code = getMicrocodes();
        for (id = 0; id < code.length; id++) {
            build.append(id);
            build.append(": ");
            build.append(code[id]);
            build.append('\n');
        }

        return build.toString();
    }

}
