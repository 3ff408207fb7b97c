/*
 * Runs a fixed real-mode block of 15 bytes and 7 instructions. It pushes BX, DX and ES, loads ES
 * from the word at DS:0x330, and XORs BX with itself. It then reads a word from ES at BX+0x32 and
 * subtracts it from AX only to set the arithmetic flags. Finally it branches on the resulting
 * carry flag. Values pass through locals and RealModeUCodeStaticMethods helpers and reach the
 * Processor only at the final commit or inside one of the five catch blocks. Each catch stores
 * what is done so far, moves eip by the bytes already run and passes the exception to
 * handleRealModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1936339230 extends RealModeTemplateBlock
{
    public FAST_RM_1936339230 ()
    {
    }

    /**
     * Returns 7 on every path. The handlers advance eip by 0, 1, 2, 5 and 9, one value for each
     * memory access that can fail.
     */
    public int execute(Processor proc)
    {
        int u1, u2, u3, u4, u5, u7, u8, u10, u11, u12, u18;
        boolean u13, u14, u15, u16, u17, u19;
        Segment u0, u6, u9, u20;
        int x86Count = 7;

        u0 = proc.ss;
        u1 = proc.ebx;

        // u1 keeps the untouched ebx because the XOR and every handler that stores BX rebuild
        // their values from it.
        u2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx (u1);
        u3 = proc.esp;

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp (u0, u2, u3);
        } catch (ProcessorException e) {
            // Nothing has been stored yet, so a failed first push leaves eip unmoved.
            proc.eip += 0;
            proc.handleRealModeException(e);
            return x86Count;
        }

        u4 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx (proc.edx);

        // This is the stack pointer after the first push. The next catch stores it so that the
        // completed push stays in effect.
        u5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp (u3);

        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp (u0, u4, u5);
        } catch (ProcessorException e) {
            proc.esp = u5;
            proc.eip += 1;
            proc.handleRealModeException(e);
            return x86Count;
        }

        u6 = proc.es;

        try {
            // Reading ES and the third push share one try. The catch recomputes the stack pointer
            // from u5 because Java does not treat u8 as assigned when control reaches the handler.
            u7 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es (u6);
            u8 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp (u5);
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp (u0, u7, u8);
        } catch (ProcessorException e) {
            u8 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp (u5);
            proc.esp = u8;
            proc.eip += 2;
            proc.handleRealModeException(e);
            return x86Count;
        }

        u9 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds (proc.ds);

        // The offset 0x330 is built on a zero base and passed through the 16-bit mask helper
        // before the DS read.
        u10 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate (0, 0x330);

        u11 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0 (u10);

        try {
            u12 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0 (u9, u11);
            // The new ES is held in u6 until it is written to proc.es at the final commit or in
            // the last catch.
            u6 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es (u12, u6);
        } catch (ProcessorException e) {
            // On failure of the DS:0x330 read, this handler stores esp, BX from the XOR of BX with
            // itself, and the five bitwise flags, then advances eip by 5.
            u18 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0 (u1, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1 (RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx (u1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx (u1)));
            u8 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp (u8);
            u17 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16 ();
            u16 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0 (RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1 (RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx (u1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx (u1)));
            u15 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0 (RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1 (RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx (u1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx (u1)));
            u14 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0 (RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1 (RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx (u1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx (u1)));
            u13 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16 ();
            u10 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate (0, 0x330);
            u11 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0 (u10);

            proc.setOverflowFlag(u13);
            proc.setSignFlag(u14);
            proc.setZeroFlag(u15);
            proc.setParityFlag(u16);
            proc.setCarryFlag(u17);
            proc.esp = u8;
            proc.ebx = u18;
            proc.eip += 5;
            proc.handleRealModeException(e);
            return x86Count;
        }

        // The segment for the next read comes from the ES value loaded at DS:0x330.
        u20 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es (u6);
        
        // u18 holds the BX result of the XOR. It serves both as the base of the next address and
        // as the value finally stored into proc.ebx.
        u18 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0 (u1, RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1 (RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx (u1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx (u1)));
        // The address starts from the value MEM_RESET returns, then adds BX and the byte
        // displacement 0x32 before the 16-bit mask. If the XOR leaves BX at 0, the offset is 0x32.
        u10 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate (RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx (RealModeUCodeStaticMethods.addr0_nef_MEM_RESET (), u18), 0x32);

        u11 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0 (u10);

        try {
            u12 = RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0 (u20, u11);
        } catch (ProcessorException e) {
            u8 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp (u8);
            u17 = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16 ();
            u16 = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0 (RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1 (RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx (u1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx (u1)));
            u15 = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0 (RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1 (RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx (u1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx (u1)));
            u14 = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0 (RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1 (RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx (u1), RealModeUCodeStaticMethods.reg1_nef_LOAD1_BX_ebx (u1)));
            u13 = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16 ();
            u10 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx (RealModeUCodeStaticMethods.addr0_nef_MEM_RESET (), u18);
            u10 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate (u10, 0x32);
            u11 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0 (u10);

            // When the ES:BX+0x32 read fails, this handler also stores the new ES, since that load
            // had finished, and advances eip by 9.
            proc.es = u6;
            proc.setOverflowFlag(u13);
            proc.setSignFlag(u14);
            proc.setZeroFlag(u15);
            proc.setParityFlag(u16);
            proc.setCarryFlag(u17);
            proc.esp = u8;
            proc.ebx = u18;
            proc.eip += 9;
            proc.handleRealModeException(e);
            return x86Count;
        }

        // The loaded word becomes the subtrahend, and u3 no longer holds esp from here on.
        u3 = u12;

        // This is the stack pointer after the third push, derived here on the success path because
        // each handler derives its own.
        u8 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp (u8);
        u2 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax (proc.eax);

        // The difference of AX and the loaded word feeds only the flag helpers, and proc.eax is
        // never written.
        u4 = RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1 (u2, u3);

        u17 = RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0 (u4);
        u16 = RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0 (u4);
        // This value is derived from AX and is given to the auxiliary-carry and overflow helpers
        // along with the result and the subtrahend.
        u5 = RealModeUCodeStaticMethods.reg2_nef_SUB_reg0 (u2);

        u19 = RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 (u4, u3, u5);
        u15 = RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0 (u4);
        u14 = RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0 (u4);
        u13 = RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2 (u4, u3, u5);

        // The fall-through eip is the old eip plus 0xf, the full block length of 15.
        u7 = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length (proc.eip, 0xf);

        // Using the carry flag from the subtraction, the branch helper picks between the
        // fall-through eip and a target displaced by the byte immediate 0x12.
        u11 = RealModeUCodeStaticMethods.eip_nef_JNC_O8_eip_reg0_cflag (u7, RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate (0x12), u17);

        // It is called only for its effect; the return value is dropped.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET ();

        // The final commit changes only ES, six flags, eip, esp and BX. proc.edx and proc.eax keep
        // their values.
        proc.es = u6;
        proc.setOverflowFlag(u13);
        proc.setSignFlag(u14);
        proc.setZeroFlag(u15);
        proc.setAuxiliaryCarryFlag(u19);
        proc.setParityFlag(u16);
        proc.setCarryFlag(u17);
        proc.eip = u11;
        proc.esp = u8;
        proc.ebx = u18;

        return x86Count;
    }

    public int getX86Length()
    {
        return 15;
    }
    
    public int getX86Count()
    {
        return 7;
    }
    
    public int[] getMicrocodes()
    {        
        int u, code[] = new int[32];
        u = 0;

        code[u++] = 25;
        code[u++] = 4;
        code[u++] = 38;
        code[u++] = 4;
        code[u++] = 67;
        code[u++] = 4;
        code[u++] = 25;
        code[u++] = 83;
        code[u++] = 41;
        code[u++] = 15;
        code[u++] = 50;
        code[u++] = 14;
        code[u++] = 49;
        code[u++] = 816;
        code[u++] = 1;
        code[u++] = 9;
        code[u++] = 55;
        code[u++] = 0;
        code[u++] = 6;
        code[u++] = 59;
        code[u++] = 18;
        code[u++] = 3;
        code[u++] = 50;
        code[u++] = 1;
        code[u++] = 52;
        code[u++] = 16;
        code[u++] = 36;
        code[u++] = 0;
        code[u++] = 2;
        code[u++] = 8;
        code[u++] = 18;
        code[u++] = 71;

        return code;
    }

    /**
     * Entry i pairs with entry i of getMicrocodes. The values climb to 15, the getX86Length
     * result.
     */
    public int[] getPositions()
    {
        int u, pos[] = new int[32];
        u = 0;

        pos[u++] = 1;
        pos[u++] = 1;
        pos[u++] = 2;
        pos[u++] = 2;
        pos[u++] = 3;
        pos[u++] = 3;
        pos[u++] = 5;
        pos[u++] = 5;
        pos[u++] = 5;
        pos[u++] = 5;
        pos[u++] = 5;
        pos[u++] = 9;
        pos[u++] = 9;
        pos[u++] = 9;
        pos[u++] = 9;
        pos[u++] = 9;
        pos[u++] = 9;
        pos[u++] = 9;
        pos[u++] = 13;
        pos[u++] = 13;
        pos[u++] = 13;
        pos[u++] = 13;
        pos[u++] = 13;
        pos[u++] = 13;
        pos[u++] = 13;
        pos[u++] = 13;
        pos[u++] = 13;
        pos[u++] = 13;
        pos[u++] = 15;
        pos[u++] = 15;
        pos[u++] = 15;
        pos[u++] = 15;

        return pos;
    }

    /**
     * Produces the toString text followed by one "index: code" line for each of the 32 microcodes.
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
